/*
 * Logs at info level, under the owner's tag, a name for the value in field a of an h_2 result.
 * Values 0 to 4 each map to one name, and any other value logs nothing.
 */
package app.editor.listeners

import android.util.Log
import androidx.camera.core.h_2
import app.functional.ValueConsumer

class SurfaceResultLogger(@JvmField val owner: DeepArRenderer) : ValueConsumer<h_2> {
    override fun accept(result: h_2) {
        when (result.a) {
            0 -> {
                Log.i(owner.tag, "RESULT_SURFACE_USED_SUCCESSFULLY")
            }
            1 -> {
                Log.i(owner.tag, "RESULT_REQUEST_CANCELLED")
            }
            2 -> {
                Log.i(owner.tag, "RESULT_INVALID_SURFACE")
            }
            3 -> {
                Log.i(owner.tag, "RESULT_SURFACE_ALREADY_PROVIDED")
            }
            4 -> {
                Log.i(owner.tag, "RESULT_WILL_NOT_PROVIDE_SURFACE")
            }
        }
    }

}
