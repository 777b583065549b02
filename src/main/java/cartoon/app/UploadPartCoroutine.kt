package cartoon.app

import app.util.CallbackDelegate
import okhttp3.MultipartBody
import selfie.photo.editor.photoeditor.collagemaker.cartooneffect.CartoonActivity

class UploadPartCoroutine(val index: Int, val filePart: MultipartBody.Part, val activity: CartoonActivity)  {
    suspend fun invokeSuspend() {

        // The position travels as its own form field next to the file part.
        val indexPart = MultipartBody.Part.createFormData("index", "$index")

        // Create a call for uploading the attachment using the Retrofit API
        val call = provider.cartoonApi.value.uploadAttachment(filePart, indexPart)

        // Execute the call and handle the response using the CallbackDelegate
        call.enqueue(CallbackDelegate(activity))

    }
}
