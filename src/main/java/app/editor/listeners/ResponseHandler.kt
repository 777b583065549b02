/*
 * Serves as one callback for several asynchronous results, chosen by type. Most branches perform a
 * side effect and return Completion.INSTANCE. The side effects are storing the first api key,
 * showing a load or save error toast, or logging an error to Log and Crashlytics. Types 6, 7 and 8
 * instead compute a value: an iterator over the given sequence, the input unchanged, or whether
 * the input is null. Each branch casts o to the type it expects, so the caller must pass a value
 * that matches the handler's type.
 */
package app.editor.listeners

import android.util.Log
import app.bitmaps.ItemsProvider
import app.callbacks.BitmapCallback
import app.results.Completion
import app.sequences.ItemSequence
import app.util.ApiKeyHolder
import app.util.ImageUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import selfie.photo.editor.photoeditor.collagemaker.AppConfigg
import selfie.photo.editor.photoeditor.collagemaker.R
import selfie.photo.editor.photoeditor.collagemaker.network.data.FramesCategoryResponse
import selfie.photo.editor.photoeditor.collagemaker.teamplatsapi.templateModel.ApiKeyData

/**
 * Shared callback for several responses and errors; [type] selects how the value is handled.
 */
class ResponseHandler(val type: Int) : BitmapCallback
{
    override fun invoke(o: Any?): Any?
    {
        // This value is returned by every branch that produces no value of its own.
        val done = Completion.INSTANCE
        when(type)
        {
            0 -> {
                val data = o as ApiKeyData
                println("MainFragment.onCreateView   api key")
                println("MainFragment.onCreateView    only key")
                // A null or empty data list is treated as a response without keys. A null key
                // leaves the previously stored api key unchanged.
                val firstKeyItem = data.data?.firstOrNull()
                if (firstKeyItem?.keys != null) {
                    ApiKeyHolder.apiKey = firstKeyItem?.keys
                }
                return done
            }
            1 -> {
                val error = o as Throwable
                // The throwable is not shown; the user sees only the generic load error text.
                ImageUtils.showToast(R.string.load_error)
                return done
            }
            2 -> {
                val error = o as Throwable
                ImageUtils.showToast(R.string.load_error)
                return done
            }
            3 -> {
                val error = o as Throwable
                ImageUtils.showToast(R.string.load_error)
                return done
            }
            4 -> {
                val error = o as Throwable
                ImageUtils.showToast(R.string.save_error)
                return done
            }
            5 -> {
                // o must be a non-null Boolean; true shows nothing, and only false shows the save
                // error.
                if (!(o as Boolean)) {
                    ImageUtils.showToast(R.string.save_error)
                }
                return done
            }
            6 -> {
                val items = o as ItemSequence<*>
                // Hands back the sequence's iterator in place of a completion value.
                return items.iterator()
            }
            7 -> return o
            // Returns true for a null input and false for anything else.
            8 -> return o == null
            9 -> {
                val t = o as Throwable
                val config = AppConfigg.instance
                Log.d("RxTAG", "error: " + t.message)
                // Crashlytics gets a log message before the exception, so the two appear together
                // in its report.
                FirebaseCrashlytics.getInstance().log("RX Issue")
                FirebaseCrashlytics.getInstance().recordException(t)
                return done
            }
            10 -> {
                val items = o as ItemsProvider
                val config = AppConfigg.instance
                return done
            }
            11 -> {
                val error = o as Throwable
                val config = AppConfigg.instance
                Log.d("RxTAG", "error: " + error.message)
                // Matches type 9 except that no message is logged to Crashlytics.
                FirebaseCrashlytics.getInstance().recordException(error)
                return done
            }
            else -> {
                val response = o as FramesCategoryResponse
                val config = AppConfigg.instance
                return done
            }
        }
    }
}
