/*
 * Bundles several zero-argument checks and actions behind one function-reference type, selected by
 * kind. Two of them test whether the current thread's name starts with a Firebase thread prefix.
 * One reports true when the caller is off the main looper, and the rest call
 * OnBackPressedDispatcher.updateEnabledCallbacks on the bound receiver through reflection.
 */
package firebase.threads

import android.os.Looper
import androidx.activity.OnBackPressedDispatcher
import kotlin.jvm.internal.FunctionReferenceImpl

class ThreadNameCheck : FunctionReferenceImpl, () -> Any? {

    @JvmField val kind: Int

    constructor(arity: Int, receiver: Any?, owner: Class<*>?, name: String?, signature: String?, flags: Int, kind: Int) :
        super(arity, receiver, owner, name, signature, flags) {
        this.kind = kind
    }

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // The match is a case-sensitive prefix, so "Firebase Background Thread #2" yields
                // true.
                Thread.currentThread().name.startsWith("Firebase Background Thread #")
            }
            1 -> {
                Thread.currentThread().name.startsWith("Firebase Blocking Thread #")
            }
            2 -> {
                !Looper.getMainLooper().isCurrentThread
            }
            3 -> {
                // OnBackPressedDispatcher::updateEnabledCallbacks is private in activity 1.9.3.
                OnBackPressedDispatcher::class.java.getDeclaredMethod("updateEnabledCallbacks")
                    .apply { isAccessible = true }.invoke(receiver)
                Unit
            }
            else -> {
                // OnBackPressedDispatcher::updateEnabledCallbacks is private in activity 1.9.3.
                OnBackPressedDispatcher::class.java.getDeclaredMethod("updateEnabledCallbacks")
                    .apply { isAccessible = true }.invoke(receiver)
                Unit
            }
        }
    }
}
