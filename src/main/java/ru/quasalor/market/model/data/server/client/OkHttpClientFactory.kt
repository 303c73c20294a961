package ru.quasalor.market.model.data.server.client

import java.util.concurrent.TimeUnit
import javax.inject.Inject
import okhttp3.OkHttpClient
import unnamed.AcceptEncodingInterceptor
import unnamed.AuthInterceptor
import unnamed.ErrorHandlerInterceptor

class OkHttpClientFactory @Inject constructor(){
    fun createClient(
        authenticator: Authenticator,
        enableErrorHandler: Boolean,
        enableLogging: Boolean
    ): OkHttpClient {
        return OkHttpClient.Builder().apply {
            followRedirects(true)
            followSslRedirects(true)
            retryOnConnectionFailure(true)
            // Two of the client's timeouts, each set to 30 seconds.
            connectTimeout(30L, TimeUnit.SECONDS)
            readTimeout(30L, TimeUnit.SECONDS)
            // Interceptors added here run in insertion order: encoding, auth, then the error
            // handler.
            addInterceptor(AcceptEncodingInterceptor())
            addInterceptor(AuthInterceptor(authenticator.authHolder))
            // An application interceptor: on a 401 it calls proceed a second time.
            if (enableErrorHandler) addInterceptor(ErrorHandlerInterceptor(authenticator))
        }.build()
    }
}
