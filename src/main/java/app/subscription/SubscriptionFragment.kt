/*
 * Shows a subscription screen: an auto-scrolling pager of onboarding images with tab indicators,
 * two policy links, and a purchase button wired to the billing library. onCreateView binds the
 * views, sets up the pager and its PageChangeDispatcher, and creates the auto-scroll Runnable that
 * the dispatcher reschedules on each page selection. It also connects BillingManager and registers
 * this fragment for its callbacks. A click on the purchase button launches the billing flow for
 * the first entry of productDetails and reports any failure code. currentPage, handler and
 * autoScrollTask are shared with the dispatcher, and onDestroy cancels the pending scroll.
 */
package app.subscription

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import app.billing.BillingManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.crashlytics.FirebaseCrashlytics
import selfie.photo.editor.photoeditor.collagemaker.R
import selfie.photo.editor.photoeditor.collagemaker.proapp.ImageBannerAdapter

class SubscriptionFragment : Fragment(), View.OnClickListener {

    var purchaseButton: TextView? = null
    var toolbar: MaterialToolbar? = null

    var viewPager: ViewPager2? = null
    var tabLayout: TabLayout? = null
    var leftLink: TextView? = null
    var rightLink: TextView? = null

    /**
     * Created in onCreateView together with autoScrollTask; the dispatcher uses both whenever a
     * page is selected.
     */
    var handler: Handler? = null
    var autoScrollTask: Runnable? = null

    /**
     * Captured from getActivity() in onCreateView and passed as the host activity to
     * launchBillingFlow.
     */
    var hostActivity: FragmentActivity? = null
    /**
     * Taken from BillingManager in onCreateView and used for the readiness check and for launching
     * the flow.
     */
    var billingClient: BillingClient? = null

    var billingFlag: Boolean = false
    var showBackButton: Boolean = false

    var headerText: TextView? = null
    var priceText: TextView? = null
    var noteText: TextView? = null

    /**
     * Starts empty. onClick starts a purchase only once the list holds at least one product, and
     * it always uses index 0.
     */
    var productDetails: MutableList<ProductDetails> = ArrayList()

    /**
     * Index of the page on screen. The dispatcher writes it on each selection, and autoScrollTask
     * advances it.
     */
    var currentPage: Int = 1


    override fun onClick(v: View) {
        if (v.id == R.id.subscription_purchase) {
            // Disabled at once so repeated taps are absorbed; the delayed post at the end of this
            // branch turns it back on.
            purchaseButton!!.isEnabled = false

            val NO_OFFER_FOUND_ERROR = "No subscription offer found"

            // Launch the billing flow for the first loaded product
            if (productDetails.size > 0) {
                // Takes the token of the first offer of the first product. A product with no
                // offers throws IllegalStateException out of the click handler.
                val offerToken =
                    productDetails[0].getSubscriptionOfferDetails()
                        ?.firstOrNull()?.offerToken
                        ?: throw IllegalStateException(NO_OFFER_FOUND_ERROR)
                // The chosen product and its offer token go into one ProductDetailsParams, and the
                // flow receives a single-item list.
                val productDetailsParams =
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails[0])
                        .setOfferToken(offerToken)
                        .build()

                val billingFlowParams =
                    BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(listOf(productDetailsParams))
                        .build()
                // Only the result of starting the flow is checked here; the outcome of the
                // purchase itself does not arrive in this return value.
                val BILLING_RESPONSE = billingClient!!.launchBillingFlow(hostActivity!!, billingFlowParams)

                // Each listed failure code shows a toast, and every one except BILLING_UNAVAILABLE
                // is also logged to Crashlytics. OK and any unlisted code show nothing.
                when(BILLING_RESPONSE.responseCode){
                    BillingResponseCode.BILLING_UNAVAILABLE ->{
                        Toast.makeText(context, "BILLING_UNAVAILABLE", Toast.LENGTH_SHORT).show()
                    }
                    BillingResponseCode.FEATURE_NOT_SUPPORTED ->{
                        Toast.makeText(context, "FEATURE_NOT_SUPPORTED", Toast.LENGTH_SHORT).show()
                        FirebaseCrashlytics.getInstance().log("launchBillingFlow: FEATURE_NOT_SUPPORTED")
                    }
                    BillingResponseCode.ITEM_UNAVAILABLE ->{
                        Toast.makeText(context, "ITEM_UNAVAILABLE", Toast.LENGTH_SHORT).show()
                        FirebaseCrashlytics.getInstance().log("launchBillingFlow: ITEM_UNAVAILABLE")
                    }
                    BillingResponseCode.ITEM_ALREADY_OWNED ->{
                        Toast.makeText(context, "ITEM_ALREADY_OWNED", Toast.LENGTH_SHORT).show()
                        FirebaseCrashlytics.getInstance().log("launchBillingFlow: ITEM_ALREADY_OWNED")
                    }
                    BillingResponseCode.SERVICE_DISCONNECTED ->{
                        Toast.makeText(context, "SERVICE_DISCONNECTED", Toast.LENGTH_SHORT).show()
                        FirebaseCrashlytics.getInstance().log("launchBillingFlow: SERVICE_DISCONNECTED")
                    }
                    BillingResponseCode.SERVICE_TIMEOUT ->{
                        Toast.makeText(context, "SERVICE_TIMEOUT", Toast.LENGTH_SHORT).show()
                        FirebaseCrashlytics.getInstance().log("launchBillingFlow: SERVICE_TIMEOUT")
                    }
                    BillingResponseCode.DEVELOPER_ERROR ->{
                        Toast.makeText(context, "DEVELOPER_ERROR", Toast.LENGTH_SHORT).show()
                        FirebaseCrashlytics.getInstance().log("launchBillingFlow: DEVELOPER_ERROR")
                    }
                }

            }
            // Runs even when no product is loaded, so the button comes back after 800 ms either
            // way. Handler() binds to the calling thread's looper, which here is the main thread.
            Handler().postDelayed({ purchaseButton!!.isEnabled = true }, 800)
        }
    }

    companion object {
        /**
         * Returns the formatted price of the last pricing phase of the first offer, cut at the
         * first dot. Without offers or phases it returns "0". For example, "$4.99" becomes "$4",
         * while "4,99 €" has no dot and is returned whole.
         */
        @JvmStatic
        fun getDisplayPrice(fragment: SubscriptionFragment, productDetails: ProductDetails): String {

            // Extract the display price from the product details
            var priceText = "0"
            val subOfferDetail = productDetails.getSubscriptionOfferDetails()
            if (subOfferDetail != null) {
                val offer = subOfferDetail.firstOrNull()
                if (offer != null) {
                    val formattedPrice =
                        offer.getPricingPhases().getPricingPhaseList().lastOrNull()
                            ?.getFormattedPrice()
                    if (formattedPrice != null) {
                        priceText = formattedPrice
                    }

                    // if the price text contains a ".", drop it and everything after it
                    if (priceText.contains(".")) {
                        val index = priceText.indexOf(".")
                        priceText = priceText.substring(0, index)
                    }
                }
            }
            return priceText
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // needBackButton falls back to false when the key is absent.
        if (arguments != null) {
            showBackButton = requireArguments().getBoolean("needBackButton", false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.activity_subscription, container, false)
        // Pads the root by the system bar heights at top and bottom, leaving left and right at
        // zero.
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(0, systemBars.top, 0, systemBars.bottom)
            insets
        }
        // Setting activity reference
        hostActivity = getActivity()

        // Finding views by IDs
        purchaseButton = view.findViewById(R.id.subscription_purchase)
        purchaseButton?.setOnClickListener(this)

        toolbar = view.findViewById(R.id.subscription_toolbar)

        // Toolbar visibility follows the needBackButton argument read in onCreate, so the
        // arguments must be set before the fragment is created.
        if (showBackButton) {
            toolbar?.setVisibility(View.VISIBLE)
            toolbar?.setNavigationOnClickListener(
                ClickHandler(this@SubscriptionFragment, 0)
            )
        } else {
            // Hide the toolbar if you don't want a back button
            toolbar?.setVisibility(View.GONE)
        }

        headerText = view.findViewById(R.id.onboarding_header)
        priceText = view.findViewById(R.id.subscription_price)
        noteText = view.findViewById(R.id.subscription_terms)
        viewPager = view.findViewById(R.id.onboarding_tutorial)
        tabLayout = view.findViewById(R.id.tab_layout)
        leftLink = view.findViewById(R.id.subscription_link_2)
        rightLink = view.findViewById(R.id.subscription_link_1)

        // Registering one shared click listener for both links
        val multiClickListener = View.OnClickListener {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://studio.example/privacy-policy-b623/"))
            // The page opens only when some app can handle the view intent.
            if (intent.resolveActivity(requireActivity().packageManager) != null) startActivity(intent)
        }
        leftLink?.setOnClickListener(multiClickListener)
        rightLink?.setOnClickListener(multiClickListener)

        // Registering click listeners
        view.findViewById<TextView>(R.id.onboarding_x)?.setOnClickListener(
            ClickHandler(this@SubscriptionFragment, 1)
        )


        // Setting required data arraylist and declare adapter with context
        val android_images:ArrayList<Int> = ArrayList()

        // Five drawables. The auto-scroll Runnable wraps by this list's size, so adding or
        // removing images changes the page it returns to 0 from.
        android_images.add(R.drawable.onboarding_1_compressed)
        android_images.add(R.drawable.onboarding_2_compressed)
        android_images.add(R.drawable.onboarding_3_compressed)
        android_images.add(R.drawable.onboarding_4_compressed)
        android_images.add(R.drawable.onboarding_5_compressed)


        val headers:ArrayList<Pair<String, String>> = ArrayList()

        headers.add(Pair("A Whole New World","Get B623 premium and open a door to endless creativity!"))
        headers.add(Pair("Foundation Makeup","Add more glam for a professional look, apply foundation filter that suits your skin"))
        headers.add(Pair("Lipstick Matte Styles","Spice it up! Select what you like: Matte or Liner"))
        headers.add(Pair("Eyeliner Styles","Discover the versatility of iconic Eyeliner Looks Choose from the predefined styles"))
        headers.add(Pair("Eyelashes","Too lazy to add fake lashes. Getting eyelashes has never been easier!"))
        headers.add(Pair("Background Remover","Erase off the boring landscape, To get a compelling background"))

        val adapter = ImageBannerAdapter(android_images, headers, requireContext())

        // Setting configuration parameters
        viewPager!!.setPadding(20, 0, 20, 0)

        viewPager!!.adapter = adapter

        viewPager!!.setCurrentItem(0)

        // Add the PageChangeCallback
        viewPager!!.registerOnPageChangeCallback(
            PageChangeDispatcher(this@SubscriptionFragment,android_images.size)
        )

        handler = Handler()
        // Nothing posts this task here. It first runs once the dispatcher posts it after a page
        // selection, and each run selects a page, which posts it again, so the pager advances
        // every 6 s. With 5 images, page 4 goes to 0 and page 2 goes to 3.
        autoScrollTask = Runnable {
            // Moves one page on, wrapping from the last image back to the first.
            if (currentPage == android_images.size - 1) currentPage = 0 else currentPage++
            viewPager!!.setCurrentItem(currentPage)
        }

        // Attach the TabLayout to the ViewPager2
        TabLayoutMediator(tabLayout!!, viewPager!!) { _, _ -> }.attach()

        // The null check and the initialize call run under the BillingManager class lock, so two
        // callers passing through this block cannot both see null and both initialize.
        val billing_manager = synchronized(BillingManager::class.java) {
            BillingManager.instance ?: BillingManager.initialize(hostActivity!!)
        }
        // The client is read from BillingManager's static side rather than from the returned
        // instance; later !! uses rely on it being set.
        billingClient = BillingManager.billingClient

        // From here on, BillingManager reports to this fragment. The product ids are set before
        // the connection starts or the queries below run, so either path uses them.
        BillingManager.subscriptionCallbacks = this@SubscriptionFragment
        billing_manager.purchases = SubscriptionProducts.PRODUCT_IDS

        // A client that is not yet ready is connected with the manager's listener. A ready one is
        // queried for product details and existing purchases right away.
        if (!billingClient!!.isReady()) {
            billingClient!!.startConnection(billing_manager.listener)
        } else {
            BillingManager.queryProductDetails(billing_manager.purchases)
            BillingManager.queryPurchases()
        }
        purchaseButton?.setText("GET STARTED")

        return view
    }

    /**
     * handler and autoScrollTask are assigned together in onCreateView, so a non-null handler
     * means the task exists too. Removing the task stops a pending scroll from reaching viewPager
     * after the fragment is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Cancel the automatic scroll when the fragment is destroyed
        if (handler != null) {
            handler!!.removeCallbacks(autoScrollTask!!)
        }
    }

}
