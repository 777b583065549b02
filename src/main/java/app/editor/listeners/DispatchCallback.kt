package app.editor.listeners

import java.util.ArrayList
import selfie.photo.editor.photoeditor.collagemaker.fragments.RichColorFragment

/** Callback whose action is chosen by [kind]. */
class DispatchCallback(
    private val target: Any,
    private val kind: Int
) : (Any?) -> Any? {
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
                return (target as () -> Any?).invoke()
            }

            0 -> {
                (target as RichColorFragment).loadingDialog!!.show()
            }

            else -> {
                value as Int
                // The target is a Regex match's groups (stdlib MatcherMatchResult.groups, whose
                // matcher is private); its get() reads the group's range from the matcher.
                // A negative start means the group took no part in the match, so null is returned.
                return (target as MatchGroupCollection)[value]
            }
        }
        // Kinds 0 and 2 act only for their side effect.
        return Unit
    }
}
