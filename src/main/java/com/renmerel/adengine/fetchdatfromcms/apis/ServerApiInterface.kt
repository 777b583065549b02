/*
 * The ad server's endpoints: the ad configuration of this app (which network serves ads, with
 * its unit ids and show counts), and the FCM token registration.
 */
package com.renmerel.adengine.fetchdatfromcms.apis

import com.renmerel.adengine.fetchdatfromcms.modal.AdsData
import com.renmerel.adengine.fetchdatfromcms.modal.TokenModel
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ServerApiInterface {
    @GET("adsdata")
    fun getAdsData(@Query("cms_token") cmsToken: String, @Query("version") version: String): Call<AdsData>

    @FormUrlEncoded
    @POST("savetoken")
    fun sendTokenToCMS(@Field("token") token: String, @Field("app_id") appId: String): Call<TokenModel>
}
