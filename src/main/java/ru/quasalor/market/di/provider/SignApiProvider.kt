/*
 * Builds the RpcApi Retrofit client against the SignApiPath URL with the shared Gson. The client
 * follows HTTP and HTTPS redirects, retries on connection failure, and waits up to 30 seconds to
 * connect and to read. Every call passes through AcceptEncodingInterceptor and
 * ErrorHandlerInterceptor. Because AppModule binds this provider with providesSingleton, the
 * client is built once per scope.
 */
package ru.quasalor.market.di.provider

import com.google.gson.Gson
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Provider
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import ru.quasalor.market.di.SignApiPath
import ru.quasalor.market.model.data.server.client.OkHttpClientFactory
import unnamed.AcceptEncodingInterceptor
import unnamed.ErrorHandlerInterceptor
import unnamed.RpcApi

class SignApiProvider @Inject constructor(
    private val okHttpClientFactory: OkHttpClientFactory,
    private val gson: Gson,
    @SignApiPath private val serverPath: String
) : Provider<RpcApi> {
    /**
     * Uses its own OkHttpClient instead of OkHttpClientFactory, so none of the factory's settings
     * or the Authenticator apply to the calls it serves.
     */
    override fun get(): RpcApi {
        // Application interceptors run in the order they are added. AcceptEncodingInterceptor sees
        // each request first, and ErrorHandlerInterceptor sees each response first. The write
        // timeout is not set, so it keeps OkHttp's 10-second default.
        val retrofitBuilder = Retrofit.Builder()
            .addConverterFactory(ScalarsConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(OkHttpClient.Builder()
                .followRedirects(true)
                .followSslRedirects(true)
                .retryOnConnectionFailure(true)
                .connectTimeout(30L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS)
                .addInterceptor(AcceptEncodingInterceptor())
                .addInterceptor(ErrorHandlerInterceptor())
                .build())
            .baseUrl(serverPath)

        // Converter order matches the other providers: Scalars for String bodies, then Gson for
        // everything else.
        return retrofitBuilder.build().create(RpcApi::class.java)
    }
}
