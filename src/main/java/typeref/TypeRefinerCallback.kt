/*
 * Turns a BitmapCallback invocation into a refinement notice: invoke requires a TypeRefiner
 * argument, calls listener.onRefine and returns null.
 */
package typeref

import callbacks.BitmapCallback
import refine.TypeRefiner
import storage.StorageHandle

class TypeRefinerCallback(
    @JvmField val items: List<*>,
    @JvmField val storage: StorageHandle,
    context: TypeContext,
    @JvmField val listener: RefinementListener,
    ignoreArguments: Boolean,
) : BitmapCallback {

    override fun invoke(kotlinTypeRefiner: Any?): Any? {
        // only a refiner is accepted here
        kotlinTypeRefiner as TypeRefiner
        listener.onRefine()
        return null
    }
}
