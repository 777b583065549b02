/*
 * Receives the cartoon task's result. A successful reply is stored as the activity's cartoonData;
 * when it carries data, the progress dialog closes, the result URL is loaded over the original
 * image and the Done button appears. A failed call only closes the progress dialog.
 */
package cartoon.app

import android.view.View
import com.bumptech.glide.Glide
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import selfie.photo.editor.photoeditor.collagemaker.cartooneffect.CartoonActivity
import selfie.photo.editor.photoeditor.collagemaker.cartooneffect.cartoongetmodal.CartoonGetData

class CartoonResultCallback(val activity: CartoonActivity) : Callback<CartoonGetData> {

    override fun onResponse(call: Call<CartoonGetData>, response: Response<CartoonGetData>) {
        val body = response.body()
        // Unsuccessful responses skip the update and only log.
        if (response.isSuccessful && body != null) {
            activity.cartoonData = body
            // Gson leaves data null when the reply has no data object, whatever the declared type.
            if (body.data != null) {
                activity.progressDialog?.dismiss()
                Glide.with(activity).load(body.data.result_url).into(activity.binding.imageOriginal)
                activity.binding.imageDone.visibility = View.VISIBLE
            }
        }
        println("CartoonFragment.onResponse  get method  " + body)
    }

    override fun onFailure(call: Call<CartoonGetData>, t: Throwable) {
        println("CartoonFragment.onFailure   get mothod fail  " + t.message)
        activity.progressDialog?.dismiss()
    }
}
