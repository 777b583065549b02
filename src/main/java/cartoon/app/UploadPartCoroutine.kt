package cartoon.app

import okhttp3.MultipartBody
import selfie.photo.editor.photoeditor.collagemaker.cartooneffect.CartoonActivity
import selfie.photo.editor.photoeditor.collagemaker.cartooneffect.CartoonClient

class UploadPartCoroutine(val index: Int, val filePart: MultipartBody.Part, val activity: CartoonActivity)  {
    suspend fun invokeSuspend() {

        // The position travels as its own form field next to the file part.
        val indexPart = MultipartBody.Part.createFormData("index", "$index")

        // Create a call for uploading the attachment using the Retrofit API
        val call = CartoonClient.cartoonApi.uploadAttachment(filePart, indexPart)

        // Execute the call and handle the response using the CartoonUploadCallback
        call.enqueue(CartoonUploadCallback(activity))

    }
}
