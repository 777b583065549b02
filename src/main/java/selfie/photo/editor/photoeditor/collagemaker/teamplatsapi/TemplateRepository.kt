/*
 * Keeps four LiveData holders for template API results, all typed as ApiResult of
 * TemplateLabelModal, and exposes the shared service from TemplateClient as api.
 */
package selfie.photo.editor.photoeditor.collagemaker.teamplatsapi

import androidx.lifecycle.MutableLiveData
import selfie.photo.editor.photoeditor.collagemaker.teamplatsapi.templateModel.TemplateLabelModal

class TemplateRepository {
    val labels = MutableLiveData<ApiResult<TemplateLabelModal>>()

    val templates = MutableLiveData<ApiResult<TemplateLabelModal>>()

    val templatesByType = MutableLiveData<ApiResult<TemplateLabelModal>>()

    val template = MutableLiveData<ApiResult<TemplateLabelModal>>()

    val api = TemplateClient.api

}
