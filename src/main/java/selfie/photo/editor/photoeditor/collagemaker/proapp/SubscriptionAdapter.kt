/*
 * Lists Play Billing subscription offers, one per row, each with a shortened price, a duration
 * label taken from its period code and a trial badge. Binding fills only the intro price, duration
 * and badge views.
 */
package selfie.photo.editor.photoeditor.collagemaker.proapp

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.SkuDetails
import selfie.photo.editor.photoeditor.collagemaker.R

class SubscriptionAdapter(
    val skuDetailsList: List<SkuDetails>
) : RecyclerView.Adapter<SubscriptionAdapter.SubscriptionViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubscriptionViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_pro_subscription, parent, false)
        return SubscriptionViewHolder(view)
    }

    override fun onBindViewHolder(holder: SubscriptionViewHolder, position: Int) {
        // Prints to standard output on every bind; getItemCount does the same.
        println("ProAdFragment.SubscriptionAdapter.bind")

        val skuDetails = skuDetailsList[position]

        holder.apply {
            txtIntroductoryAmount.text = getSimplePrice(skuDetails.price)
            txtSubscribeDuration.text = getSubscriptionPeriod(skuDetails.subscriptionPeriod)
            // The badge shows only when the free trial period is exactly "P3D". Any other or empty
            // value hides it, which also resets the badge on recycled rows.
            if (skuDetails.freeTrialPeriod == "P3D") {
                trialPeriodText.visibility = View.VISIBLE
            } else {
                trialPeriodText.visibility = View.GONE
            }
        }
    }

    override fun getItemCount(): Int {
        println("ProAdFragment.SubscriptionAdapter.getItemCount")
        return skuDetailsList.size
    }

    /**
     * Returns the price cut off at its last "." sign, or "0" when it is empty
     */
    private fun getSimplePrice(fullPrice: String): String {

        if (fullPrice.isEmpty()) {
            return "0"
        }

        // For example, "$4.99" becomes "$4" and "1,234.50" becomes "1,234". A price with no dot is
        // returned unchanged.
        return if (fullPrice.contains(".")) {
            fullPrice.substring(0, fullPrice.lastIndexOf("."))
        } else {
            fullPrice
        }
    }

    /**
     * Maps a subscription period code to its label. Unknown codes fall back to "1 Month", which
     * has no leading slash.
     */
    private fun getSubscriptionPeriod(subscriptionCode: String): String {

        return when (subscriptionCode) {
            "P1M" -> "/ Month"
            "P1W" -> "/ 1 Week"
            "P1Y" -> "/ 1 Year"
            "P3M" -> "/ 3 Month"
            "P6M" -> "/ 6 Month"
            else -> "1 Month"
        }
    }

    class SubscriptionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val txtSubscribeAmount: TextView = view.findViewById(R.id.txt_sub_price)
        val txtIntroductoryAmount: TextView = view.findViewById(R.id.txt_sub_intro_price)
        val txtSubscribeDuration: TextView = view.findViewById(R.id.txt_sub_duration)
        val llPriceParent: LinearLayout = view.findViewById(R.id.ll_price_parent)
        val trialPeriodText: TextView = view.findViewById(R.id.txt_special_offer)
    }
}
