package ru.quasalor.market.model.data.server.client

import java.util.concurrent.TimeUnit
import javax.inject.Inject
import unnamed.AcceptEncodingInterceptor
import unnamed.AuthInterceptor
import unnamed.AuthInterceptor2
import unnamed.LoggingInterceptor
import unnamed.c72
import unnamed.ja2
import unnamed.q62

class OkHttpClientFactory @Inject constructor(){
    fun createClient(
        authenticator: Authenticator,
        enableErrorHandler: Boolean,
        enableLogging: Boolean
    ): q62 {
        return q62(q62.a().apply {
            h = true
            i = true
            f = true
            // Two of the client's timeouts, each set to 30 seconds.
            y = c72.b("timeout", 30L, TimeUnit.SECONDS)
            z = c72.b("timeout", 30L, TimeUnit.SECONDS)
            // Interceptors added here run in insertion order: encoding, auth, then both loggers
            // when enabled.
            a(AcceptEncodingInterceptor())
            a(AuthInterceptor(authenticator.authHolder))
            if (enableLogging) {
                a(ja2().apply { b_3 = ja2.a.BODY })
                a(LoggingInterceptor())
            }
            // Registered as a network interceptor
            if (enableErrorHandler) c.add(AuthInterceptor2(authenticator))
        })
    }
}
