/*
 * Rewrites each outgoing request so it carries exactly one Accept-Encoding header with a fixed
 * value, then continues the chain.
 */
package unnamed

import okhttp3.Interceptor
import okhttp3.Response

class AcceptEncodingInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()

        // Removing first stops a value set earlier from becoming a duplicate header.
        builder.removeHeader("Accept-Encoding")
        builder.addHeader("Accept-Encoding", "application/json;charset=utf-8")

        return chain.proceed(builder.build())
    }
}
