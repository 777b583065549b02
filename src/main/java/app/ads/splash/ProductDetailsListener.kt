/*
 * Bundles many unrelated callbacks into one class that has no instance fields, so each method
 * stands alone and state passes only through static fields. The billing path runs from
 * onProductDetailsResponse into the fragment held by BillingManager.listener, where it sets the
 * price, the action button and the terms text. The database path runs from onDataChange into
 * AdUnitIds.remoteValue. The other methods supply small factories, a clock, a stack-trace trimmer
 * and a layout sizer. The companion adds a shared instance slot, a nearest-style font picker and a
 * launcher that either hands an ad click to GmsgIntentLauncher or starts AdActivity.
 */
package app.ads.splash

import analytics.EventLogger
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.graphics.fonts.Font
import android.graphics.fonts.FontFamily
import android.graphics.fonts.FontStyle
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.x_2
import app.billing.BillingManager
import app.handler.CollageLayoutHandler
import app.launcher.GmsgIntentLauncher
import app.subscription.SubscriptionFragment
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.QueryProductDetailsResult
import com.bumptech.glide.load.model.B_2
import com.bumptech.glide.load.model.C_2
import com.bumptech.glide.load.model.G_2
import com.bumptech.glide.load.model.q_2
import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel
import com.google.gson.internal.ObjectConstructor
import app.imaging.AdUnitIds
import crash.StackTraceTrimmer
import database.DataListener
import database.DatabaseError
import events.EmptyProductsEvent
import hooks.ComponentHook
import installations.InstallationEntry
import intents.IntentHandler
import java.io.InputStream
import java.io.Serializable
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import loaders.UrlStreamLoader
import pools.ObjectFactory
import providers.ValueProvider
import reactive.ArrayMapper
import results.ResultCallback
import selfie.photo.editor.photoeditor.collagemaker.R
import selfie.photo.editor.photoeditor.collagemaker.collage.create.CollageView
import sinks.EventSink
import snapshots.DataSnapshot
import timing.TimeSource
import versions.VersionEntry
import versions.VersionPublisher
import views.BoundsTarget

/**
 * No method reads state set by another, so the callbacks can arrive in any order.
 */
class ProductDetailsListener : ArrayMapper, EventLogger, TimeSource, ResultCallback, StackTraceTrimmer,
    com.google.firebase.components.g_2, DataListener, ProductDetailsResponseListener, androidx.appcompat.app.g_2,
    ObjectFactory, CollageLayoutHandler, com.bumptech.glide.b_2, ComponentHook,
    com.google.firebase.database.core.utilities.a_2, ObjectConstructor<Any>, ValueProvider, EventSink, C_2 {

    override fun B0(factory: G_2): B_2 {
        // Asks factory.a for the loader from q_2 to InputStream and wraps it in a UrlStreamLoader.
        return UrlStreamLoader(factory.a(q_2::class.java, InputStream::class.java))
    }

    override fun create(): Any {
        try {
            // MessageDigest.getInstance returns a new digest on each call, so every created object
            // gets its own SHA-256 state; a missing algorithm is rethrown wrapped in
            // RuntimeException.
            return com.bumptech.glide.load.engine.cache.m_2(MessageDigest.getInstance("SHA-256"))
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        }
    }

    override fun apply(value: Any?): Any {
        val values = value as Array<*>
        // Input must be a two-element array holding id then installation; any other size throws, a
        // slot of the wrong type fails its cast, and null is accepted in both slots.
        if (values.size != 2) {
            throw IllegalArgumentException("Array of size 2 expected but got " + values.size)
        }
        val id = values[0] as String?
        val installation = values[1] as com.google.firebase.installations.a_2?
        return InstallationEntry(id, installation)
    }

    override fun b(): Long {
        // Wall-clock milliseconds, so values can jump if the device clock is changed.
        return System.currentTimeMillis()
    }

    override fun onResult(code: Int, data: Serializable?) {}

    override fun construct(): Any {
        // A fresh empty list on every call, so callers never share one.
        return ArrayList<Any?>()
    }

    override fun d(container: x_2): Any {
        // Builds the publisher from whatever container.g yields for VersionEntry.
        val entries = container.g(VersionEntry::class.java)
        return VersionPublisher(entries)
    }

    /**
     * Sizes view and frameLayout to the same 4:5 box whose height is the given height, then scales
     * the collage so that box fits it with padding on both sides.
     */
    override fun closeTextView(view: View, height: Int, context: CollageView, frameLayout: View) {
        val layoutParams = view.layoutParams as RelativeLayout.LayoutParams
        // Width is four fifths of the height, truncated: height 1000 gives 800 and height 999
        // gives 799.
        val screenWidth = (height * 4f / 5f).toInt()
        val screenHeight = height
        layoutParams.apply {
            width = screenWidth
            this.height = screenHeight
        }

        // Ratio of the target height to the collage height plus padding on top and bottom, applied
        // before the width ratio is read.
        val scaleY = height / (context.height + 2 * context.paddingLayout)
        context.scaleHeight(scaleY)

        // Float ratio of the new width to the padded collage width: a width of 760 with padding 20
        // gives 800 / 800 = 1.0.
        val scaleX = layoutParams.width.toFloat() / (context.width + 2 * context.paddingLayout)
        context.scaleWidth(scaleX)

        val params = frameLayout.layoutParams as FrameLayout.LayoutParams
        params.apply {
            width = screenWidth
            this.height = screenHeight
        }
        frameLayout.requestLayout()
    }

    override fun f() {}

    // Keeps the first and last 512 frames of traces longer than 1024 frames.
    override fun trimStackTrace(elements: Array<StackTraceElement?>): Array<StackTraceElement?> {
        // Traces of 1024 frames or fewer, including exactly 1024, come back as the same array
        // rather than a copy.
        if (elements.size <= 1024) {
            return elements
        }
        val trimmed = arrayOfNulls<StackTraceElement>(1024)
        System.arraycopy(elements, 0, trimmed, 0, 512)
        // The tail copy starts at size - 512: for 2000 frames it moves frames 1488..1999 into
        // slots 512..1023 and drops frames 512..1487.
        System.arraycopy(elements, elements.size - 512, trimmed, 512, 512)
        return trimmed
    }

    override fun logEvent(bundle: Bundle?) {
        // Only writes a debug note when the tag's level allows it; the bundle is never read.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null)
        }
    }

    override fun onDataChange(snapshot: DataSnapshot) {
        // Casts the node to m_2 and reads its a field; a non-empty value is stored as text in
        // AdUnitIds.remoteValue, while an empty one leaves the previous value in place.
        val node = snapshot.node as com.google.firebase.database.snapshot.m_2
        if (!node.a.isEmpty()) {
            println("SplashActivity.onDataChange ... " + node.a.getValue())
            val value: Any? = node.a.getValue()
            AdUnitIds.remoteValue = value.toString()
        }
    }

    /**
     * The cast fails when target is null or is not a BoundsTarget.
     */
    fun applyBounds(target: Any?, rect: Rect) {
        (target as BoundsTarget).setBounds(rect)
    }

    override fun onCancelled(error: DatabaseError) {
        // Only prints the error; AdUnitIds.remoteValue keeps its previous value.
        println("SplashActivity.onCancelled ..... " + error)
    }

    /**
     * Only the first product is used and result is never read. A null or empty list dispatches
     * EmptyProductsEvent instead; with no BillingManager.listener, neither branch changes
     * anything.
     */
    override fun onProductDetailsResponse(result: BillingResult, detailsResult: QueryProductDetailsResult) {
        val productDetailsList = detailsResult.productDetailsList
        if (productDetailsList != null && !productDetailsList.isEmpty()) {
            val listener = BillingManager.listener
            if (listener != null) {
                val details = productDetailsList[0]
                // The cast fails unless the listener's fragment is a SubscriptionFragment.
                val fragment = listener.fragment as SubscriptionFragment
                Log.d("ProAdDebug", "onProductDetailsListFetched: " + SubscriptionFragment.formatPrice(fragment, details))
                val subscriptionOfferDetails = productDetailsList[0].subscriptionOfferDetails
                // Billing period label, only logged.
                var periodLabel = "/ Month"
                if (subscriptionOfferDetails != null) {
                    val offer = subscriptionOfferDetails.firstOrNull()
                    if (offer != null) {
                        val pricingPhaseList = offer.pricingPhases.pricingPhaseList
                        // Reads the last pricing phase and defaults to P1M when there are none;
                        // codes are ISO 8601 durations, and any code not listed, P1M included,
                        // keeps "/ Month". For example, phases ending in P1Y give "/ 1 Year".
                        val billingPeriod = pricingPhaseList.lastOrNull()?.billingPeriod ?: "P1M"
                        when (billingPeriod) {
                            "P1W" -> periodLabel = "/ 1 Week"
                            "P1Y" -> periodLabel = "/ 1 Year"
                            "P3M" -> periodLabel = "/ 3 Month"
                            "P6M" -> periodLabel = "/ 6 Month"
                        }
                    }
                }
                println("ProAdFragment.onProductDetailsListFetched .... " + periodLabel)
                // The whole list is stored on the fragment, but the price text always uses the
                // first entry.
                fragment.productDetails = productDetailsList
                fragment.priceText?.setText(SubscriptionFragment.formatPrice(fragment, productDetailsList[0]))
                // Subscribed users keep the current button and description; only non-subscribers
                // get one of the two layouts below.
                if (!fragment.isSubscribed) {
                    val offerDetails = productDetailsList[0].subscriptionOfferDetails
                    if (offerDetails != null) {
                        val firstOffer = offerDetails.firstOrNull()
                        if (firstOffer != null) {
                            val phases = firstOffer.pricingPhases.pricingPhaseList
                            // Checks the first phase of the first offer, unlike the label above,
                            // which reads the last phase; for example, phases priced 0 and 4990000
                            // micros take the trial branch.
                            val phase = phases.firstOrNull()
                            // A free first phase means a trial is offered.
                            if (phase != null && phase.priceAmountMicros == 0L) {
                                println("ProAdFragment.onProductDetailsListFetched .. . . p3d")
                                fragment.actionButton?.isEnabled = true
                                fragment.trialBadge?.visibility = View.VISIBLE
                                fragment.actionButton?.text = "Start free trial"
                                fragment.descriptionText?.setText(R.string.please_note_enjoy_the_3_day_free_trial_then_you_will_be_charged_subscription_amount_for_monthly_your_subscription_will_renew_automatically_until_you_cancel_the_subscription_you_can_manage_or_cancel_your_subscription_anytime_from_the_google_play_store_if_you_are_unsure_how_to_cancel_a_subscription_please_visit_the_google_support_website_note_that_deleting_the_app_does_not_cancel_your_subscription)
                                // Returning here skips the no-trial layout, which runs for every
                                // non-subscriber whose first offer phase is missing or not free.
                                return
                            }
                        }
                    }
                    println("ProAdFragment.onProductDetailsListFetched .. . . p1m")
                    fragment.actionButton?.isEnabled = true
                    fragment.trialBadge?.visibility = View.GONE
                    fragment.actionButton?.text = "GET STARTED"
                    // The no-trial notice, the formatted price and the renewal notice are joined
                    // directly, so any spacing must come from the string resources.
                    fragment.descriptionText?.text = fragment.getString(R.string.please_note_no_free_trial_is_available_for_this_plan_you_will_be_charged) +
                            SubscriptionFragment.formatPrice(fragment, productDetailsList[0]) +
                            fragment.getString(R.string.immediately_for_monthly_your_subscription_will_renew_automatically_until_you_cancel_the_subscription_you_can_manage_or_cancel_your_subscription_anytime_from_the_google_play_store_if_you_are_unsure_how_to_cancel_a_subscription_please_visit_the_google_support_website_note_that_deleting_the_app_does_not_cancel_your_subscription)
                }
            }
        } else {
            // Null or empty details land here; with no listener the event is dropped.
            BillingManager.listener?.dispatch(EmptyProductsEvent())
        }
    }

    companion object {
        @JvmField
        var instance: ProductDetailsListener? = null

        // Picks the font of the family whose style is closest to the requested bold/italic bits.
        @JvmStatic
        fun findClosestFont(family: FontFamily, style: Int): Font {
            // Style bit 1 selects weight 700 over 400, and bit 2 selects the italic slant over
            // upright: style 3 targets bold italic, and style 0 targets regular upright.
            val target = FontStyle(if ((style and 1) != 0) 700 else 400, if ((style and 2) != 0) 1 else 0)
            // Starting from index 0 requires at least one font in the family, and the strict
            // comparison below keeps the earliest font when distances tie.
            var font = family.getFont(0)
            var distance = styleDistance(target, font.style)
            for (index in 1 until family.size) {
                val candidate = family.getFont(index)
                val candidateDistance = styleDistance(target, candidate.style)
                if (candidateDistance < distance) {
                    font = candidate
                    distance = candidateDistance
                }
            }
            return font
        }

        @JvmStatic
        fun styleDistance(style: FontStyle, other: FontStyle): Int {
            // Each full 100 of weight gap counts 1 through integer division, and a slant mismatch
            // adds 2. Against bold italic, 700 upright scores 2 and 400 italic scores 3, so the
            // upright bold wins.
            return Math.abs(style.weight - other.weight) / 100 + (if (style.slant == other.slant) 0 else 2)
        }

        @JvmStatic
        fun launchOverlay(context: Context, parcel: AdOverlayInfoParcel, shouldCallOnOverlayOpened: Boolean) {
            // When parcel.k is 4 and parcel.c is null, AdActivity is not started: onAdClicked on b
            // and x on u run if they are present, then GmsgIntentLauncher launches, and
            // shouldCallOnOverlayOpened is ignored.
            if (parcel.k == 4 && parcel.c == null) {
                parcel.b?.onAdClicked()
                parcel.u?.x()
                val activity = parcel.d.a()
                val info = parcel.a
                val launchContext: Context =
                    if (info != null && info.useActivity && activity != null) activity else context
                GmsgIntentLauncher.launch(launchContext, info, parcel.i, info?.handle)
                return
            }
            val intent = Intent()
            // Otherwise AdActivity is started by class name, carrying parcel.m.d, the
            // overlay-opened flag and the parcel inside a one-entry bundle.
            intent.setClassName(context, "com.google.android.gms.ads.AdActivity")
            intent.putExtra("com.google.android.gms.ads.internal.overlay.useClientJar", parcel.m.d)
            intent.putExtra("shouldCallOnOverlayOpened", shouldCallOnOverlayOpened)
            val bundle = Bundle(1)
            bundle.putParcelable("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", parcel)
            intent.putExtra("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", bundle)
            if (context !is Activity) {
                intent.addFlags(268435456)
            }
            IntentHandler.startIntent(context, intent)
        }
    }
}
