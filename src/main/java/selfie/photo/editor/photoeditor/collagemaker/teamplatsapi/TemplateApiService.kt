/*
 * Declares the template server's GET endpoints for Retrofit. Each returns a Call, so no request is
 * sent until the caller runs execute or enqueue, and Gson turns the JSON reply into the listed
 * model types.
 */
package selfie.photo.editor.photoeditor.collagemaker.teamplatsapi

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query
import selfie.photo.editor.photoeditor.collagemaker.teamplatsapi.templateModel.ApiKeyData
import selfie.photo.editor.photoeditor.collagemaker.teamplatsapi.templateModel.NewTemplateData
import selfie.photo.editor.photoeditor.collagemaker.teamplatsapi.templateModel.TemplateData
import selfie.photo.editor.photoeditor.collagemaker.teamplatsapi.templateModel.TemplateLabelModal

interface TemplateApiService {
    @GET("public/api/get_template")
    fun getAllTemplates():Call<ArrayList<TemplateData>>

    @GET("public/api/get_all_template")
    fun getTemplateLabel():Call<ArrayList<TemplateLabelModal.TemplateLabelModalItem>>

    @GET("public/api/acc_platform")
    fun getTemplates(@Query("platform")platform:String):Call<ArrayList<TemplateData>>

     @GET("public/api/get_keys")
     fun getApiKey():Call<ApiKeyData>

    /**
     * Uses the same path and platform query as getTemplates; only the type Gson parses the reply
     * into differs.
     */
    @GET("public/api/acc_platform")
    fun getTemplatesByTypes(@Query("platform")platform:String):Call<ArrayList<NewTemplateData.NewTemplateDataItem>>


}
