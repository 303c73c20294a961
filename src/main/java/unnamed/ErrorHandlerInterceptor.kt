/*
 * Checks every response passing through OkHttp. intercept reads the body from a peeked copy,
 * parses it as LsrRpcResponse, and picks one outcome from the HTTP code and the body's statusCode.
 * A reauthorized retry goes through the chain once, under the authenticator's lock. A body error
 * under HTTP 200 becomes the response's own exception, an HTTP code in 400..500 becomes
 * ServerError with the body as a map, and everything else is returned unchanged.
 */
package unnamed

import com.google.gson.Gson
import java.io.EOFException
import java.io.IOException
import org.json.JSONObject
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.asResponseBody
import okhttp3.internal.http.RealInterceptorChain
import okio.Buffer
import ru.quasalor.market.entity.LsrRpcResponse
import ru.quasalor.market.model.data.server.ServerError
import ru.quasalor.market.model.data.server.client.Authenticator

/**
 * Интерцептор проверяет как код HTTP-ответа, так и statusCode в теле ответа:
 * бэк может вернуть статус 200, но отметить ошибку в теле ответа.
 * При 401 запрос авторизуется заново и повторяется.
 * */
class ErrorHandlerInterceptor(private val authenticator: Authenticator? = null) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // The chain must be OkHttp's RealInterceptorChain; any other Chain makes this cast throw
        // ClassCastException.
        val realChain = chain as RealInterceptorChain
        val response = realChain.proceed(realChain.request())
        val responseBody = response.body!!
        // peek() reads a copy, so the original body stays unread for the caller and the error
        // branch.
        val source = responseBody.source().peek()
        val buffer = Buffer()

        // Loads the whole body, so byteCount below equals its full size.
        source.request(Long.MAX_VALUE) // Buffer the entire body.
        var byteCount = Math.min(Long.MAX_VALUE, source.buffer.size)

        while (byteCount > 0) {
            val read = source.read(buffer, byteCount)
            if (read == -1L) throw EOFException()
            byteCount -= read
        }

        // string() decodes with the charset of the response's content type, else with UTF-8.
        val bodyString = buffer.asResponseBody(responseBody.contentType(), buffer.size).string()
        // A body that is not valid JSON makes Gson throw here, before any branch below runs.
        val rpcResponse: LsrRpcResponse = Gson().fromJson(
                bodyString,
                LsrRpcResponse::class.java
        )

        val responseCode = response.code
        val statusCode = rpcResponse.statusCode
        // Logged when either the HTTP code or the body statusCode reaches 400.
        if (responseCode >= 400 || statusCode >= 400) {
            Log.e("Error response - $responseCode - $bodyString")
        }
        // Order matters here. With an authenticator, statusCode 401 under HTTP 200 retries instead
        // of reaching the next branch. Without one, the same response goes on and is thrown as
        // rpcResponse.toException().
        return when {
            authenticator != null && (statusCode == 401 || responseCode == 401) -> {
                // One thread at a time may invalidate and reauthorize, so parallel 401s do not
                // each reset the token.
                val newRequest: Request = synchronized(authenticator) {
                    val requestBufferForLog = Buffer()
                    var requestStringForLog: String
                    requestStringForLog = try {
                        response.request.body?.writeTo(requestBufferForLog)
                        requestBufferForLog.readUtf8()
                    } catch (ignored: IOException) {
                        "did not work"
                    }
                    val initialRequestForLog = JSONObject(requestStringForLog)
                    // Example: the holder has t1 and the request carried "Bearer t1", so the token
                    // is invalidated before reauthorizing; had it carried "Bearer t0", only
                    // authorizeRequest runs.
                    val newToken = "Bearer ${authenticator.authHolder.token}"
                    val requestBuilder = response.request.newBuilder()
                    // Invalidates only when this request carried the current token (in the body's
                    // parameters, else in the header). An older token means the token was already
                    // replaced, so the request is just reauthorized.
                    if (newToken.isNotEmpty() && newToken == initialRequestForLog
                                    .optJSONObject("parameters")
                                    ?.optString("Authorization", null) ?: response.request.header("Authorization")) {
                        authenticator.authHolder.invalidate()
                    }
                    authenticator.authorizeRequest(
                            initialRequestForLog,
                            response.request.body?.contentType(),
                            requestBuilder
                    )
                }
                // Closing the first response releases it before the retry is sent.
                response.close()
                // The retry's response is returned without the checks below.
                realChain.proceed(newRequest)
            }
            // The backend can mark an error in the body under HTTP 200.
            responseCode == 200 && statusCode in 400..500 -> {
                response.close()
                // The response is closed first, since only the exception reaches the caller.
                throw rpcResponse.toException()
            }
            // Example: statusCode 503 under HTTP 200 matches none of the branches above, and the
            // branch below returns it as a normal response.
            responseCode == 200 && statusCode == 304 -> response
            // Passes any code outside 400..500, e.g. 200 or 503.
            responseCode !in 400..500 -> response
            else -> {
                Log.w("Error response - $responseCode - $bodyString")
                // The body can still be read here because only a peeked copy was consumed above.
                val error = Gson().fromJson<Map<String, Any>>(
                        response.body?.string(),
                        ErrorMapType().type
                )
                // Example: HTTP 404 lands here whatever the body says, because the branches above
                // need HTTP 200 or a 401.
                throw ServerError(responseCode, error)
            }
        }
    }
}
