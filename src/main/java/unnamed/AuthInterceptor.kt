/*
 * Adds a bearer token from the auth holder to each outgoing request that has no Authorization
 * header, then passes the request on down the chain.
 */
package unnamed

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

import ru.quasalor.market.model.data.server.client.AuthHolder

/**
 * Интерсэпшен для авторизации
 */
class AuthInterceptor(private val authHolder: AuthHolder) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder: Request.Builder = chain.request().newBuilder()
        // A request that already carries an Authorization header keeps it unchanged.
        if (chain.request().header("Authorization") == null) {
            requestBuilder.addHeader("Authorization", "Bearer ".plus(authHolder.token))
        }
        return chain.proceed(requestBuilder.build())
    }
}
