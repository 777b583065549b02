/*
 * Acts as a zero-argument lambda whose body is selected by kind. It can build a FilterFragment
 * from a StoreState, set sampling parameters on the bound external OES texture, delegate to W_2.f,
 * register a FileDataStore's file as active, or check that a FileProducer's file has the
 * preferences extension. Both file branches return the produced File once their check passes, and
 * throw IllegalStateException otherwise.
 */
package datastore.preferences

import android.opengl.GLES11Ext
import android.opengl.GLES20
import androidx.lifecycle.W_2
import androidx.lifecycle.f0_2
import glutil.GlChecks
import kotlin.jvm.internal.Lambda
import prefs.FileProducer
import store.FileDataStore
import store.StoreState

public class DataStoreFileFactory(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : Lambda<Any>(0), () -> Any {

    override fun invoke(): Any {
        when (kind) {
            0 -> return FilterFragment(target as StoreState)
            1 -> {
                // These calls apply to whichever GL_TEXTURE_EXTERNAL_OES texture is bound in the
                // current thread's GL context, so the bind must happen first; minification uses
                // nearest sampling, magnification uses linear sampling, and both axes clamp to the
                // edge.
                GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST.toFloat())
                GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR.toFloat())
                GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
                GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
                GlChecks.checkError("glTexParameter")
                return Unit
            }
            2 -> return W_2.f(target as f0_2)
            3 -> {
                val dataStore = (target as FileDataStore)
                // produceFile runs once per invocation, and its absolute path becomes the key in
                // the shared active-file set.
                val file = dataStore.produceFile.invoke()
                val absolutePath = file.absolutePath
                // The check and the add run under one lock, so two stores racing for the same path
                // cannot both pass.
                synchronized(FileDataStore.activeFilesLock) {
                    check(!FileDataStore.activeFiles.contains(absolutePath)) {
                        "There are multiple DataStores active for the same file: $file. You " +
                            "should either maintain your DataStore as a singleton or confirm that " +
                            "there is no two DataStore's active on the same file (by confirming that " +
                            "the scope is cancelled)."
                    }
                    FileDataStore.activeFiles.add(absolutePath)
                }
                return file
            }
            else -> {
                val producePath = target as FileProducer
                val file = producePath()
                // Kotlin's extension is the text after the last dot, so "settings.preferences_pb"
                // passes, while "settings.pb" or a name with no dot fails the check below.
                val extension = file.extension
                check(extension == "preferences_pb") {
                    "File extension for file: $file does not match required extension for " +
                        "Preferences file: preferences_pb"
                }
                return file
            }
        }
    }
}
