/*
 * Shows a subscription sales screen with an auto-advancing banner carousel, a purchase button, and
 * links to the terms and to subscription management. When the view is created it connects to Play
 * Billing through BillingClientSetup for the single monthly SKU. The listener callbacks then set
 * the price and button label, lock the button once the user is subscribed, and store the unlock
 * flag after a purchase. Pressing the button launches the billing flow with the first fetched
 * SkuDetails. That list stays empty until the fetch callback runs, so taps before then start
 * nothing. The carousel runs on a Handler and Runnable that every page selection reschedules, and
 * onDestroy removes the pending callback.
 */
package selfie.photo.editor.photoeditor.collagemaker.proapp

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager2.widget.ViewPager2

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mikepenz.community_material_typeface_library.CommunityMaterial

import java.util.Arrays

import selfie.photo.editor.photoeditor.collagemaker.AppConfigg
import selfie.photo.editor.photoeditor.collagemaker.R
import selfie.photo.editor.photoeditor.collagemaker.billingv3.BillingClientSetup
import selfie.photo.editor.photoeditor.collagemaker.exception.BillingException
import selfie.photo.editor.photoeditor.collagemaker.exception.BillingSetupFailed
import selfie.photo.editor.photoeditor.collagemaker.exception.QuerySkuDetailException
import selfie.photo.editor.photoeditor.collagemaker.helper.Icon
import selfie.photo.editor.photoeditor.collagemaker.utils.Utility

class ProAdFragment : Fragment(), View.OnClickListener {
    /**
     * The purchase button. The billing callbacks change its label and enabled state, so it also
     * shows the subscription status.
     */
    var setAmmount: TextView? = null
    private var materialToolbar: MaterialToolbar? = null
    private var viewPagerPrice: ViewPager2? = null
    private var txtTerms: TextView? = null
    private var txtPrivacyPolicy: TextView? = null
    private var viewPagerBannerImages: ViewPager2? = null
    private var tabLayoutIndicator: TabLayout? = null
    /**
     * The handler and runnable that drive the carousel. They are created in setUpViewPager, posted
     * from the page-change callback, and cancelled in onDestroy.
     */
    private var changeSlideHandler: Handler? = null
    private var changeSlideRunnable: Runnable? = null
    var appActivity: Activity? = null
    /**
     * Read from the arguments written by getInstance. It decides whether the toolbar and its back
     * navigation are shown.
     */
    private var needBackButton = false
    private val RC_REQUEST = 10001
    private var billingClient: BillingClient? = null
    private var manageSubscription: TextView? = null
    private var billingClientSetup: BillingClientSetup? = null
    private var txt_sub_intro_price: TextView? = null
    private var txt_special_offer: TextView? = null
    private var information_text: TextView? = null
    private var isProSubscribed = false
    /**
     * Starts empty and is replaced when onSkuDetailsListFetched runs. subscribeTrimmerFeatures
     * only ever uses element 0.
     */
    private var skuDetailsList: List<SkuDetails> = ArrayList()

    /**
     * A missing arguments bundle leaves needBackButton false, so the toolbar stays hidden.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            needBackButton = requireArguments().getBoolean("needBackButton", false)
        }
    }

    /**
     * Removes any queued slide change so the runnable does not move the pager after the fragment
     * is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (changeSlideHandler != null) {
            changeSlideHandler!!.removeCallbacks(changeSlideRunnable!!)
        }
    }

    /**
     * Binds the views, builds the carousel, and then starts the billing connection. The listener
     * callbacks update the bound views, which is why they must be looked up first.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.pro_fragment, container, false)
        appActivity = activity
        setAmmount = view.findViewById<TextView>(R.id.payment)
        setAmmount?.setOnClickListener(this)

        materialToolbar = view.findViewById(R.id.toolbar_pro)
        if (needBackButton) {
            materialToolbar?.visibility = View.VISIBLE
            // Back navigation pops the host activity's fragment back stack and does not finish the
            // activity.
            materialToolbar?.setNavigationOnClickListener {
                val activity: FragmentActivity? = activity
                activity?.supportFragmentManager?.popBackStack()
            }
        } else {
            materialToolbar?.visibility = View.GONE
        }

        information_text = view.findViewById(R.id.information_msg)

        txt_sub_intro_price = view.findViewById(R.id.txt_sub_intro_price)
        txt_special_offer = view.findViewById(R.id.txt_special_offer)

        viewPagerBannerImages = view.findViewById(R.id.pager_banner)
        tabLayoutIndicator = view.findViewById(R.id.tab_layout_indicator)

        txtTerms = view.findViewById(R.id.txt_terms)
        txtPrivacyPolicy = view.findViewById(R.id.txt_privacy)

        // One listener serves both links, so Terms and Privacy Policy open the same page.
        val onClickListener = OpenTermsClickListener()

        txtTerms?.setOnClickListener(onClickListener)
        txtPrivacyPolicy?.setOnClickListener(onClickListener)

        manageSubscription = view.findViewById(R.id.manageSubscription)
        // Opens the Play Store subscription management page, where the user can cancel or change
        // the plan.
        manageSubscription?.setOnClickListener {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/account/subscriptions")
                )
            )
        }

        setUpViewPager()

        billingClientSetup = BillingClientSetup.getInstance(appActivity)
        // The client is taken from the setup object so that launchBillingFlow later uses the same
        // client the setup connects.
        billingClient = billingClientSetup?.billingInstance

        // Requests details for SUBS_SKUS only. Every outcome comes back through the listener
        // below, and the fragment reacts only there.
        billingClientSetup?.connectToPlayBillingService(
            AdvanceFeatureSku.SUBS_SKUS,
            null,
            object : BillingClientSetup.BillingClientSetupStateListener {

                // Uses only the first SKU. A free trial period of "P3D" (an ISO 8601 three-day
                // period) selects the trial label, the special-offer banner and the trial
                // disclaimer. Any other value gets "GET STARTED" and a disclaimer with the price
                // spliced between two string resources.
                override fun onSkuDetailsListFetched(skuDetailList: List<SkuDetails>) {
                    Log.d("ProAdDebug", "onSkuDetailsListFetched: ${skuDetailList[0].price}")
                    println("ProAdFragment.onSkuDetailsListFetched .... ${skuDetailList[0].freeTrialPeriod}")
                    skuDetailsList = skuDetailList
                    txt_sub_intro_price?.text = skuDetailList[0].price
                    if (skuDetailList[0].freeTrialPeriod == "P3D") {

                        println("ProAdFragment.onSkuDetailsListFetched .. . . p3d")
                        setAmmount?.isEnabled = true
                        txt_special_offer?.visibility = View.VISIBLE
                        setAmmount?.text = "Start free trial"
                        information_text?.setText(R.string.please_note_enjoy_the_3_day_free_trial_then_you_will_be_charged_subscription_amount_for_monthly_your_subscription_will_renew_automatically_until_you_cancel_the_subscription_you_can_manage_or_cancel_your_subscription_anytime_from_the_google_play_store_if_you_are_unsure_how_to_cancel_a_subscription_please_visit_the_google_support_website_note_that_deleting_the_app_does_not_cancel_your_subscription)

                    } else {
                        println("ProAdFragment.onSkuDetailsListFetched .. . . p1m")
                        setAmmount?.isEnabled = true
                        txt_special_offer?.visibility = View.GONE
                        setAmmount?.text = "GET STARTED"
                        information_text?.text =
                            getString(R.string.please_note_no_free_trial_is_available_for_this_plan_you_will_be_charged) + skuDetailList[0].price + getString(
                                R.string.immediately_for_monthly_your_subscription_will_renew_automatically_until_you_cancel_the_subscription_you_can_manage_or_cancel_your_subscription_anytime_from_the_google_play_store_if_you_are_unsure_how_to_cancel_a_subscription_please_visit_the_google_support_website_note_that_deleting_the_app_does_not_cancel_your_subscription
                            )
                    }
                }

                // An existing subscription disables the button and shows the subscribed label, so
                // no second purchase can be started from it.
                override fun onAlreadySubscribed() {
                    Log.d("ProAdDebug", "onAlreadySubscribed: ")
                    isProSubscribed = true
                    setAmmount?.setText(R.string.subscribed)
                    setAmmount?.isEnabled = false
                }

                // Only a purchase whose first SKU equals ADVANCE_FEATURE_ID stores
                // ADVANCE_FEATURES_FREE and resets Utility.isAdvanceFeatureSubscribed to null. The
                // dialog is not cancelable, so pressing OK, which finishes the activity, is the
                // only way out.
                override fun onPurchaseSuccessful(purchase: Purchase) {
                    Log.d("ProAdDebug", "onPurchaseSuccessful: ")
                    setAmmount?.setText(R.string.subscribed)
                    setAmmount?.isEnabled = false
                    if (purchase.skus[0] == AdvanceFeatureSku.ADVANCE_FEATURE_ID) {
                        AppConfigg.TDB!!.putBoolean("ADVANCE_FEATURES_FREE", true)
                        Utility.isAdvanceFeatureSubscribed = null
                    }

                    alert(
                        getString(R.string.processed_successfully),
                        getString(R.string.processed_quotes)
                    ) { dialog, _ ->
                        dialog.dismiss()
                        if (activity != null) {
                            (activity!!).finish()
                        }
                    }
                }

                // Every error ends in the same non-cancelable dialog, whose OK finishes the
                // activity. The network toast is shown in addition only for the two cases checked
                // below.
                override fun onError(billingException: BillingException) {
                    Log.d(
                        "ProAdDebug",
                        "onError: ${billingException.type} name: ${billingException.name}"
                    )
                    // Only a setup failure whose type equals 2, or a SKU query failure, adds the
                    // "Network Error" toast before the dialog.
                    if (billingException is BillingSetupFailed && (billingException as BillingSetupFailed).type == 2) {
                        Toast.makeText(appActivity, "Network Error", Toast.LENGTH_SHORT).show()
                    }
                    if (billingException is QuerySkuDetailException) {
                        Toast.makeText(appActivity, "Network Error", Toast.LENGTH_SHORT).show()
                    }
                    alert("Error", "We are unable to connect to google, Try Again Later.") { dialog, which ->
                        if (activity != null) (activity!!).finish()
                    }
                }
            })
        return view
    }

    /**
     * Only the payment button is routed here. The other clickable views have their own listeners.
     */
    override fun onClick(view: View) {
        if (view.id == R.id.payment) {
            purchaseSubscription()
        }
    }

    /**
     * Disables the button for 800 ms to absorb repeated taps while the billing flow launches. It
     * is then re-enabled whatever launchBillingFlow returned.
     */
    private fun purchaseSubscription() {
        setAmmount!!.isEnabled = false
        subscribeTrimmerFeatures()
        Handler().postDelayed({ setAmmount!!.isEnabled = true }, 800)
    }

    /**
     * The image list and dataForBanners are paired by index, so both must keep the same length and
     * order (six entries each).
     */
    private fun setUpViewPager() {
        val imageList = ArrayList<Int>()
        imageList.add(R.drawable.pro_slide_1)
        imageList.add(R.raw.pro_slide_2)
        imageList.add(R.drawable.pro_slide_3)
        imageList.add(R.drawable.pro_slide_4)
        imageList.add(R.drawable.pro_slide_5)
        imageList.add(R.drawable.pro_slide_6)


        val dataForBanners = mutableListOf<Pair<String, String>>().apply {
            add(
                Pair("A Whole New World", "Get B623 premium and open a door to endless creativity!")
            )

            //Foundation
            add(
                Pair("Foundation Makeup", "Add more glam for a professional look, apply foundation filter that suits your skin")
            )

            //Lipstick
            add(
                Pair("Lipstick Matte Styles", "Spice it up! Select what you like: Matte or Liner")
            )


            add(
                Pair("Eyeliner Styles", "Discover the versatility of iconic Eyeliner Looks Choose from the predefined styles")
            )
            add(
                Pair("Eyelashes", "Too lazy to add fake lashes. Getting eyelashes has never been easier!")
            )

            add(
                Pair("Background Remover", "Erase off the boring landscape, To get a compelling background")
            )
        }


        val imageAdapter = ImageBannerAdapter(
            imageList,
            dataForBanners,
            requireContext()
        )

        // Pads the pager by 20 px on the left and right.
        viewPagerBannerImages!!.setPadding(20, 0, 20, 0)
        viewPagerBannerImages!!.adapter = imageAdapter
        viewPagerBannerImages!!.currentItem = 0
        // Registers the page-change callback that schedules auto-advance, so the carousel starts
        // cycling once a page is selected.
        pageChangeCallBack(imageList.size)
        changeSlideHandler = Handler()
        // Moves forward one page and wraps around. With six images, position 5 goes to 0 and
        // position 2 goes to 3.
        changeSlideRunnable = object : Runnable {
            override fun run() {
                if (sliderImageLastPos == imageList.size - 1) {
                    sliderImageLastPos = 0
                } else {
                    sliderImageLastPos++
                }
                viewPagerBannerImages!!.setCurrentItem(sliderImageLastPos, true)
            }
        }
        // Creates one tab per page so the TabLayout acts as a dot indicator. The configure lambda
        // leaves the tabs without text.
        TabLayoutMediator(
            tabLayoutIndicator!!,
            viewPagerBannerImages!!
        ) { tab: TabLayout.Tab, position: Int -> }.attach()
    }

    /**
     * The carousel position. onPageSelected overwrites it, so the runnable always advances from
     * the page actually shown.
     */
    private var sliderImageLastPos = 1
    private fun pageChangeCallBack(listSize: Int) {
        // Each selection cancels the pending runnable and posts a new one 6000 ms later. A manual
        // swipe therefore restarts the timer, and the runnable's own setCurrentItem triggers the
        // next selection, which keeps the loop going.
        viewPagerBannerImages!!.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                sliderImageLastPos = position
                super.onPageSelected(position)
                changeSlideHandler!!.removeCallbacks(changeSlideRunnable!!)
                changeSlideHandler!!.postDelayed(changeSlideRunnable!!, 6000)
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }
        })
    }

    /**
     * Does nothing while no SKU details have arrived. Otherwise it launches the flow for the first
     * SKU. Only the launch response code is handled here, and the purchase outcome reaches the
     * listener callbacks instead.
     */
    private fun subscribeTrimmerFeatures() {
        val sz = skuDetailsList.size
        if (sz > 0) {
            val billingFlowParams =
                BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList[0]).build()
            val responseCode =
                billingClient!!.launchBillingFlow(appActivity!!, billingFlowParams).responseCode
            when (responseCode) {

                // OK and several other codes are deliberately silent. Only the cases with a toast
                // are also logged to Crashlytics, except BILLING_UNAVAILABLE, which only shows a
                // toast.
                BillingClient.BillingResponseCode.OK -> {}

                //Toast notification tells user that the requested feature is not supported by Play Store on the current device
                BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> {
                    Toast.makeText(context, "FEATURE_NOT_SUPPORTED", Toast.LENGTH_SHORT).show()
                    FirebaseCrashlytics.getInstance()
                        .log("launchBillingFlow: FEATURE_NOT_SUPPORTED")
                }

                BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
                    Toast.makeText(context, "SERVICE_DISCONNECTED", Toast.LENGTH_SHORT).show()
                    FirebaseCrashlytics.getInstance()
                        .log("launchBillingFlow: SERVICE_DISCONNECTED")
                }

                BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                    Toast.makeText(context, "BILLING_UNAVAILABLE", Toast.LENGTH_SHORT).show()
                }

                //User shown with a Toast notification, informing him that the requested item is currently unavailable for purchase
                BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> {
                    Toast.makeText(context, "ITEM_UNAVAILABLE", Toast.LENGTH_SHORT).show()
                    FirebaseCrashlytics.getInstance().log("launchBillingFlow: ITEM_UNAVAILABLE")
                }

                BillingClient.BillingResponseCode.DEVELOPER_ERROR -> {
                    Toast.makeText(context, "DEVELOPER_ERROR", Toast.LENGTH_SHORT).show()
                    FirebaseCrashlytics.getInstance().log("launchBillingFlow: DEVELOPER_ERROR")
                }

                BillingClient.BillingResponseCode.ERROR -> {}

                BillingClient.BillingResponseCode.USER_CANCELED -> {}

                BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> {}

                BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                    Toast.makeText(context, "ITEM_ALREADY_OWNED", Toast.LENGTH_SHORT).show()
                    FirebaseCrashlytics.getInstance().log("launchBillingFlow: ITEM_ALREADY_OWNED")
                }

                BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> {}

                //Toast displays a timeout notification to the user for the requests
                BillingClient.BillingResponseCode.SERVICE_TIMEOUT -> {
                    Toast.makeText(context, "SERVICE_TIMEOUT", Toast.LENGTH_SHORT).show()
                    FirebaseCrashlytics.getInstance().log("launchBillingFlow: SERVICE_TIMEOUT")
                }

                else -> {}
            }
        }
    }

    /**
     * Shows a message-only dialog. The null title makes alert skip both the title and the icon.
     */
    private fun complain(message: String) {
        alert(null, message)
    }

    /**
     * A dialog that can be dismissed, with a check icon that appears only when a title is given.
     * OK just closes it.
     */
    private fun alert(title: String?, message: String?) {
        if (activity == null) {
            return
        }
        val bld = AlertDialog.Builder(requireActivity())
        if (!TextUtils.isEmpty(title)) {
            bld.setTitle(title)
            bld.setIcon(Icon.getIcon(CommunityMaterial.Icon.cmd_check))
        }
        bld.setMessage(message)
        bld.setPositiveButton(R.string.ok, null)
        bld.create().show()
    }

    /**
     * Not cancelable, so the dialog closes only through OK, which runs the given listener. A null
     * or empty title skips the title and the alert icon.
     */
    private fun alert(title: String?, message: String?, onClickListener: DialogInterface.OnClickListener?) {
        if (activity == null) {
            return
        }
        val bld = AlertDialog.Builder(requireActivity())
        if (!TextUtils.isEmpty(title)) {
            bld.setTitle(title)
            bld.setIcon(Icon.getIcon(CommunityMaterial.Icon.cmd_alert))
        }
        bld.setCancelable(false)
        bld.setMessage(message)
        bld.setPositiveButton(R.string.ok, onClickListener)
        bld.create().show()
    }

    /**
     * Checks causes in order: Play services missing, then device offline, then an exception to
     * record. The last fallback, with no exception, shows a toast and also the error dialog from
     * InAppHelper. Nothing is shown when the fragment is detached.
     */
    fun handleError(e: Exception?) {
        if (activity == null) {
            return
        }
        if (!Utility.isGooglePlayServicesAvailable(activity)) {
            Toast.makeText(
                activity,
                getString(R.string.google_play_service_error), Toast.LENGTH_SHORT
            ).show()
        } else if (!Utility.isDeviceOnline()) {
            Toast.makeText(
                activity,
                getString(R.string.no_network), Toast.LENGTH_SHORT
            ).show()
        } else if (e != null) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Toast.makeText(
                activity,
                getString(R.string.unable_to_process_request), Toast.LENGTH_SHORT
            ).show()
        } else {
            Toast.makeText(
                activity,
                getString(R.string.unable_to_process_request), Toast.LENGTH_SHORT
            ).show()
            InAppHelper.showErrorDonatingDialog(activity)
        }
    }

    /**
     * Cuts the price at the last dot, so "$4.99" gives "$4" and "12" stays "12". An empty price
     * gives "0".
     */
    private fun getSimplePrice(fullPrice: String): String {
        return if (fullPrice.isEmpty()) {
            "0"
        } else {
            if (fullPrice.contains(".")) {
                val symbolLength = fullPrice.substring(0, fullPrice.lastIndexOf("."))
                symbolLength
            } else fullPrice
        }
    }

    /**
     * Returns only the first character, so "$4.99" gives "$". An empty string gives an empty
     * result.
     */
    private fun getCurrencySymbol(price: String): String {
        return if (price.isEmpty()) {
            ""
        } else {
            val symbolLength = price.substring(0, 1)
            symbolLength
        }
    }

    /**
     * Maps ISO 8601 billing periods to display suffixes. Any other code falls back to "1 Month",
     * which has no leading slash.
     */
    private fun getSubscriptionPeriod(subscriptionCode: String): String {
        return when (subscriptionCode) {
            "P1W" -> "/ 1 Week"
            "P1M" -> "/ Month"
            "P3M" -> "/ 3 Month"
            "P6M" -> "/ 6 Month"
            "P1Y" -> "/ 1 Year"
            else -> "1 Month"
        }
    }

    /**
     * Starts the browser only when some activity can handle the intent, so a device without a
     * browser simply does nothing.
     */
    private fun openTermsAndPrivacy() {
        val uri =
            Uri.parse("http://policy.example/privacy-policy/")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        if (intent.resolveActivity(requireActivity().packageManager) != null) startActivity(intent)
    }

    /**
     * SUBS_SKUS holds exactly one ID. Because ADVANCE_FEATURE_ID is a const val, its value is
     * inlined, so the list receives it even though the constant is declared after it.
     */
    object AdvanceFeatureSku {
        val SUBS_SKUS: List<String> = Arrays.asList(
            ADVANCE_FEATURE_ID
        )
        const val ADVANCE_FEATURE_ID = "monthly_editor_1"
    }

    /**
     * A classic PagerAdapter that builds one page per SkuDetails. Tapping a page's price area
     * calls the same purchaseSubscription as the main button.
     */
    inner class SubscriptionAdapter(skuDetailsList: List<SkuDetails>) : PagerAdapter() {
        private val skuDetailsList: List<SkuDetails>
        override fun getCount(): Int {
            return skuDetailsList.size
        }

        /**
         * Each page's key object is its root view, so identity comparison is enough.
         */
        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == obj
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val layout = LayoutInflater.from(container.context)
                .inflate(R.layout.item_pro_subscription, container, false)
            val ll_price_parent = layout.findViewById<LinearLayout>(R.id.ll_price_parent)
            ll_price_parent.setOnClickListener { purchaseSubscription() }
            val txt_sub_price = layout.findViewById<TextView>(R.id.txt_sub_price)
            val txt_sub_intro_price = layout.findViewById<TextView>(R.id.txt_sub_intro_price)
            val txt_sub_duration = layout.findViewById<TextView>(R.id.txt_sub_duration)
            val ss1 = SpannableStringBuilder()
            val skuDetails = skuDetailsList[position]
            // Shows the price trimmed by getSimplePrice and the period suffix from
            // getSubscriptionPeriod. ss1 and txt_sub_price are not filled.
            txt_sub_intro_price.text = getSimplePrice(skuDetails.price)
            txt_sub_duration.text = getSubscriptionPeriod(skuDetails.subscriptionPeriod)
            Log.d("ProAdDebug", " viewpager instantiateItem: ")
            // Adds the page view to the container and returns that same view as the key matched in
            // isViewFromObject and destroyItem.
            container.addView(layout, 0)
            return layout
        }

        /**
         * Removes the page view added in instantiateItem, relying on the key object being that
         * view.
         */
        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }

        init {
            this.skuDetailsList = skuDetailsList
        }
    }

    /**
     * Shared by the Terms and Privacy links. Both open the same policy page.
     */
    private inner class OpenTermsClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            openTermsAndPrivacy()
        }
    }

    companion object {
        /**
         * Stores the flag in the arguments bundle rather than a field, so it survives fragment
         * re-creation and is read back in onCreate.
         */
        fun getInstance(needBackButton: Boolean): ProAdFragment {
            val proAdFragment = ProAdFragment()
            val bundle = Bundle()
            bundle.putBoolean("needBackButton", needBackButton)
            proAdFragment.arguments = bundle
            return proAdFragment
        }
    }
}
