/*
 * Builds three Retrofit clients that use Gson conversion, each pointed at a different base path on
 * the same ad server, and exposes each one as a ServerApiInterface proxy. Each client and its
 * proxy is created lazily on first access, so nothing is built until a caller reads serverApi,
 * serverAdApi or serverSplashApi.
 */
package com.renmerel.adengine.fetchdatfromcms.apis

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ServerApiClient {
    val serverApi: ServerApiInterface by lazy {
        retrofitServerClient.create(ServerApiInterface::class.java)
    }

    /**
     * Retrofit needs a base URL ending in a slash, and the relative endpoint paths in
     * ServerApiInterface resolve against it.
     */
    private val retrofitServerClient by lazy {
        Retrofit.Builder()
            .baseUrl(System.getProperty("adserver.base.url", "https://adserver.example/public/api/adserver/"))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }


    private val retrofitServerAdClient by lazy {
        Retrofit.Builder()
            .baseUrl(System.getProperty("adserver.ad.base.url", "https://adserver.example/public/api/"))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    val serverAdApi: ServerApiInterface by lazy {
        retrofitServerAdClient.create(ServerApiInterface::class.java)
    }


    private val retrofitServerSplashClient by lazy {
        Retrofit.Builder()
            .baseUrl(System.getProperty("adserver.splash.base.url", "https://adserver.example/adserver/public/api/"))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    val serverSplashApi: ServerApiInterface by lazy {
        retrofitServerSplashClient.create(ServerApiInterface::class.java)
    }
}
