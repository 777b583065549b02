package app.editor.listeners

import callbacks.BitmapCallback
import java.util.ArrayList
import java.util.regex.Matcher
import providers.ValueProvider
import rangeutil.RangeUtils

/** Callback whose action is chosen by [kind]. */
class DispatchCallback(
    private val target: Any,
    private val kind: Int
) : BitmapCallback {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            3 -> {
                // A collection that contains itself prints a placeholder, which avoids endless
                // recursion in toString.
                return if (value === target as AbstractCollection<*>) "(this Collection)" else value.toString()
            }

            2 -> {
                (target as ArrayList<String>) += (value as String)
            }

            1 -> {
                return (target as ValueProvider).invoke()
            }

            0 -> {
                (target as BrushFragment).loadingDialog!!.show()
            }

            else -> {
                value as Int
                val matcher = (target as kotlin.text.j_2).a.matcher as Matcher

                val mrange = RangeUtils.create(matcher.start(value), matcher.end(value))
                // A negative start means the group took no part in the match, so null is returned.
                return if (mrange.start >= 0)
                    kotlin.text.e_2(matcher.group(value), mrange)
                else null
            }
        }
        // Kinds 0 and 2 act only for their side effect.
        return Unit
    }
}
