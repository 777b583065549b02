/*
 * Wraps an ApiKeyResultAction as a LiveData Observer and passes each value to it. Equality and
 * hash follow the wrapped action, so two adapters over equal actions count as the same observer.
 */
package app.editor.listeners

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverAdapter(val function: ApiKeyResultAction) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> &&
                other is FunctionAdapter &&
                function == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
