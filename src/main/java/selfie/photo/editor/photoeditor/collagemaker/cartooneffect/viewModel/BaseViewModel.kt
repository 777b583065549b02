/*
 * Gives cartoon view models shared LiveData for errors and results, plus a lazily created API
 * proxy. The proxy is built from CartoonClient's upload Retrofit, but it is a separate instance
 * from CartoonClient.cartoonApi.
 */
package selfie.photo.editor.photoeditor.collagemaker.cartooneffect.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import selfie.photo.editor.photoeditor.collagemaker.cartooneffect.CartoonClient
import selfie.photo.editor.photoeditor.collagemaker.cartooneffect.CartoonInterface

abstract class BaseViewModel : ViewModel() {
  val throwable: MutableLiveData<Throwable> = MutableLiveData()
  var success: MutableLiveData<Any?> = MutableLiveData()
  val cartoonApi: CartoonInterface by lazy { CartoonClient.retrofitPost.create(CartoonInterface::class.java) }
}
