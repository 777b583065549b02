/*
 * Receives the reply to the cartoon upload. A successful reply with a task id stores that id in
 * the activity's text, where the delayed poll reads it; a reply without a body closes the
 * progress dialog and asks the user to try again, and a failed call does the same with a network
 * hint.
 */
package cartoon.app

import android.widget.Toast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import selfie.photo.editor.photoeditor.collagemaker.cartooneffect.CartoonActivity
import selfie.photo.editor.photoeditor.collagemaker.cartooneffect.cartoonpostmodal.CartoonData

class CartoonUploadCallback(val activity: CartoonActivity) : Callback<CartoonData> {

    override fun onResponse(call: Call<CartoonData>, response: Response<CartoonData>) {
        println("CartoonFragment11.onResponse cartoon... " + response.body())
        if (response.isSuccessful) {
            // A task id is recorded only for a successful response that has one.
            val taskId: String? = response.body()?.task_id
            if (taskId != null) {
                activity.text = taskId
            } else {
                activity.progressDialog?.dismiss()
                Toast.makeText(activity, "Please try again...", Toast.LENGTH_SHORT).show()
            }
        } else if (response.body() == null) {
            activity.progressDialog?.dismiss()
            Toast.makeText(activity, "Please try again...", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onFailure(call: Call<CartoonData>, t: Throwable) {
        println("CartoonFragment.onFailure  " + t.message)
        Toast.makeText(activity, "Please Check Internet", Toast.LENGTH_SHORT).show()
        activity.progressDialog?.dismiss()
    }
}
