package app.core

import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

/**
 * Builds the client of the in-house ads server. The server's address is the system property
 * `ads.base.url`; while it is not set every request fails before it is sent, and so no ad is shown.
 */
object ApiFactory {

    /** The ads server's base URL with a closing slash; throws while `ads.base.url` is not set. */
    @JvmStatic
    fun baseUrl(): String {
        val url = System.getProperty("ads.base.url")
        check(!url.isNullOrEmpty()) { "ads.base.url is not set" }
        return if (url.endsWith("/")) url else "$url/"
    }

    @JvmStatic
    fun create(id: String): Service = createApi(id, false)

    /**
     * A client whose requests name the ad placement [id] (when there is one) and, for [preview],
     * ask the server for the placement's preview ads instead of live ones.
     */
    @JvmStatic
    fun createApi(id: String, preview: Boolean): Service {
        val client: OkHttpClient = AppInjector.client.newBuilder()
            .addInterceptor { chain ->
                val request = chain.request()
                val builder = request.newBuilder()
                if (preview) {
                    builder.url(request.url.newBuilder().addQueryParameter("preview", "true").build())
                }
                if (id.isNotEmpty()) {
                    builder.header("X-Ad-Id", id)
                }
                chain.proceed(builder.build())
            }
            .build()
        return Retrofit.Builder()
            .baseUrl(baseUrl())
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(Service::class.java)
    }

    /** The ads server's calls. Each one carries the SDK's access token as a Bearer value. */
    interface Service {
        /** One list-of-apps ad with the requested fields (e.g. "icon,headline" and "appRating,appSize"). */
        @GET("ads/native")
        suspend fun fetchAd(
            @Header("Authorization") auth: String,
            @Query("ad_id") adId: String,
            @Query("fields") headlineFields: String,
            @Query("extra_fields") extraFields: String,
            @Query("limit") limit: Int
        ): Response<ListAppLiteAd>

        /** The list-of-apps page, rendered by the server in the given CSS colours. */
        @GET("ads/list-app")
        suspend fun fetchAd(
            @Header("Authorization") auth: String,
            @Query("app_id") appId: String,
            @Query("title_color") titleColor: String,
            @Query("button_color") buttonColor: String,
            @Query("button_text_color") buttonTextColor: String,
            @Query("background_color") backgroundColor: String,
            @Query("description_color") descriptionColor: String,
            @Query("limit") limit: Int
        ): Response<AdData>

        /** All native ads of the app whose SDK key is [apiKey]. */
        @GET("ads")
        suspend fun fetchAds(
            @Header("Authorization") auth: String,
            @Query("api_key") apiKey: String
        ): Response<List<NativeAd>>

        /** One full-screen (interstitial) ad page. */
        @GET("ads/interstitial")
        suspend fun fetchInterstitial(@Header("Authorization") auth: String): Response<AdData>

        /** The banner page of the placement that the client names (its ad code). */
        @GET("ads/banner")
        suspend fun fetchBanner(@Header("Authorization") auth: String): Response<AdData>
    }
}
