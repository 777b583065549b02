/*
 * Requests template labels, a platform's templates and the service keys, and holds LiveData for
 * labels, templates, templates by type and the keys. Network callbacks such as
 * TemplatesByTypesCallback write into the mutable fields.
 */
package selfie.photo.editor.photoeditor.collagemaker.teamplatsapi

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import selfie.photo.editor.photoeditor.collagemaker.teamplatsapi.templateModel.ApiKeyData
import selfie.photo.editor.photoeditor.collagemaker.teamplatsapi.templateModel.NewTemplateData
import selfie.photo.editor.photoeditor.collagemaker.teamplatsapi.templateModel.TemplateLabelModal
import selfie.photo.editor.photoeditor.collagemaker.teamplatsapi.templateModel.TemplateModal

class TemplateViewModel : ViewModel()  {
    private val repository = TemplateRepository()

    val labelsMutable = MutableLiveData<TemplateLabelModal>()
    /**
     * labels is the same MutableLiveData object as labelsMutable, not a read-only view. The same
     * holds for templates and templatesByType.
     */
    val labels = labelsMutable

    val templatesMutable = MutableLiveData<TemplateModal>()
    val templates = templatesMutable

    val templatesByTypeMutable = MutableLiveData<ArrayList<NewTemplateData.NewTemplateDataItem>>()
    val templatesByType = templatesByTypeMutable

    val apiKeyLivedata = MutableLiveData<ApiKeyData>()

    fun getTemplateLabel(){

        viewModelScope.launch(Dispatchers.IO) {
            // enqueue returns at once and runs the call asynchronously, so the IO dispatcher only
            // covers queuing. The result goes to a TemplateLabelCallback built with this view
            // model.
            repository.api.getTemplateLabel().enqueue(TemplateLabelCallback(this@TemplateViewModel))
        }
    }

    /**
     * Requests the templates of one platform; TemplatesByTypesCallback publishes them to
     * templatesByType.
     */
    fun getTemplatesByTypes(platform: String) {
        repository.api.getTemplatesByTypes(platform).enqueue(TemplatesByTypesCallback(this))
    }

    /**
     * Requests the service keys; ApiKeyCallback publishes them to apiKeyLivedata.
     */
    fun getApiKeyViewModal() {
        repository.api.getApiKey().enqueue(ApiKeyCallback(this))
    }
}
