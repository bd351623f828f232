package `in`.darkmatter.gesturedrawingredesign.api

import com.darkmat13r.gesturedrawing.R
import com.google.gson.GsonBuilder
import `in`.darkmatter.gesturedrawingredesign.MyApplication
import `in`.darkmatter.gesturedrawingredesign.model.User
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds Retrofit services for the app's API server, whose base URL is the api_base_url string.
 */
object ApiClient {

    /**
     * With a user, every request carries the user's access token as a bearer token.
     */
    fun <S> createService(serviceClass: Class<S>, user: User?): S {
        // The token is read once, so it is fixed for the life of this service. A new login needs a
        // new service.
        val token = user?.accessToken
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request().newBuilder().header("Accept", "application/json")
            // Without a user, no Authorization header is sent; only Accept is.
            if (token != null) request.header("Authorization", "Bearer $token")
            chain.proceed(request.build())
        }.build()
        // The base URL is read from resources each time a service is built.
        return Retrofit.Builder()
            .baseUrl(MyApplication.getInstance().getString(R.string.api_base_url))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(serviceClass)
    }
}
