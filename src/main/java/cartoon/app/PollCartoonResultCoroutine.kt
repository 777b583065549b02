package cartoon.app

import kotlinx.coroutines.delay
import selfie.photo.editor.photoeditor.collagemaker.cartooneffect.CartoonActivity
import selfie.photo.editor.photoeditor.collagemaker.cartooneffect.CartoonClient

class PollCartoonResultCoroutine(val activity: CartoonActivity)  {
   suspend  fun invokeSuspend() {
        // Wait 17 seconds before asking for the result
        delay(17000)

        // Polling is skipped when no task id has been stored yet.
        if (activity.text.isNotEmpty()) {
            // Create a call for fetching the cartoon result using the Retrofit API
            val call = CartoonClient.cartoonApi.getCartoonByTaskId(activity.text)

            // Execute the call and handle the response using the CartoonResultCallback
            call.enqueue(CartoonResultCallback(activity))
            println("CartoonFragment11.getPostCartoon task id ${activity.text}   and taskid list size ${activity.text}")
            // The dialog is closed as soon as the request is enqueued, before any response comes
            // back.
            activity.progressDialog?.dismiss() // Dismiss the progress dialog
        }
    }
}
