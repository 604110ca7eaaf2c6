package app.weather.core.network.client

import android.content.Context
import app.network.ApiService
import com.solvetix.bendizhun.R
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * The one Retrofit client of ApiService: JSON through Gson, calls as RxJava 2 Observables. Its base
 * URL is the string resource api_base_url (res/values/network.xml), the backend's address.
 */
class ApiClient private constructor(baseUrl: String) {

    val apiService: ApiService = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(
            OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build()
        )
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
        .create(ApiService::class.java)

    companion object {
        @Volatile
        private var client: ApiClient? = null

        /** The client made by init; the application calls init once when it starts. */
        val instance: ApiClient
            get() = client ?: throw IllegalStateException("ApiClient.init has not run")

        /** baseUrl defaults to the api_base_url setting. */
        @JvmStatic
        @JvmOverloads
        fun init(context: Context, baseUrl: String = context.getString(R.string.api_base_url)) {
            client = ApiClient(baseUrl)
        }
    }
}
