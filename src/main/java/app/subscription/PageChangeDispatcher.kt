/*
 * Either forwards ViewPager2 page events to a list of other callbacks or drives one
 * SubscriptionFragment's auto-scroll, depending on which constructor built it. The mode field
 * picks the branch in every override. target is cast to the callback list in mode 1 and to the
 * fragment in mode 0. In fragment mode only page selection matters: it records the page and
 * restarts the fragment's delayed scroll task.
 */
package app.subscription

import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback as PageChangeCallback
import java.util.ConcurrentModificationException

class PageChangeDispatcher : PageChangeCallback {

    val mode: Int
    val target: Any

    constructor() : super() {
        this.mode = 1
        // The list starts empty with room for three callbacks; each event reaches them in list
        // order.
        this.target = ArrayList<PageChangeCallback>(3)
    }

    constructor(fragment: SubscriptionFragment, i: Int) : super() {
        this.mode = 0
        this.target = fragment
    }

    override fun onPageScrollStateChanged(state: Int) {
        // Fragment mode ignores scroll state changes.
        when (mode) {
            0 -> {
            }

            else -> {
                // If a callback adds or removes entries while the loop runs, the iterator throws
                // ConcurrentModificationException on its next step. That exception is rethrown as
                // IllegalStateException with the cause kept.
                try {
                    for (callback in target as ArrayList<PageChangeCallback>) {
                        callback.onPageScrollStateChanged(state)
                    }
                } catch (e: ConcurrentModificationException) {
                    throw IllegalStateException(
                        "Adding and removing callbacks during dispatch to callbacks is not supported",
                        e
                    )
                }
            }
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        when (mode) {
            0 -> {
            }

            else -> {
                try {
                    for (callback in target as ArrayList<PageChangeCallback>) {
                        callback.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    }
                } catch (e: ConcurrentModificationException) {
                    throw IllegalStateException(
                        "Adding and removing callbacks during dispatch to callbacks is not supported",
                        e
                    )
                }
            }
        }
    }

    override fun onPageSelected(page: Int) {
        when (mode) {
            0 -> {
                val fragment = target as SubscriptionFragment
                // Keeps the fragment's page counter in step with swipes, so the next automatic
                // step continues from the page the user chose.
                fragment.currentPage = page
                // Removing before posting leaves at most one pending task. Every selection, manual
                // or automatic, therefore pushes the next auto-scroll to 6000 ms later. handler
                // and autoScrollTask must both be non-null here, or the !! throws.
                fragment.handler!!.removeCallbacks(fragment.autoScrollTask!!)
                fragment.handler!!.postDelayed(fragment.autoScrollTask!!, 6000)
            }

            else -> {
                try {
                    for (callback in target as ArrayList<PageChangeCallback>) {
                        callback.onPageSelected(page)
                    }
                } catch (e: ConcurrentModificationException) {
                    throw IllegalStateException(
                        "Adding and removing callbacks during dispatch to callbacks is not supported",
                        e
                    )
                }
            }
        }
    }
}
