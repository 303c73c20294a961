/*
 * Adds the bearer access token to an outgoing request, both as the Authorization header and inside
 * the JSON body's parameters object, then builds the request.
 */
package ru.quasalor.market.model.data.server.client

import javax.inject.Inject
import org.json.JSONException
import org.json.JSONObject
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.MediaType

class Authenticator @Inject constructor(val  authHolder: AuthHolder) {

    fun authorizeRequest(
            requestBody: JSONObject,
            mediaType: MediaType?,
            builder: Request.Builder): Request {

        builder.header("Authorization", "Bearer ${authHolder.token}")

        // Without a parameters object, getJSONObject throws, the body stays null and the builder
        // keeps its own method and body; apply edits requestBody itself.
        val body = try {
            requestBody.getJSONObject("parameters").apply {
                this.remove("Authorization")
                this.put("Authorization", "Bearer ${authHolder.token}")
            }
            requestBody.toString().toRequestBody(mediaType)
        } catch (ex: JSONException) { ex.printStackTrace(); null }

        if(body != null) builder.method("POST", body)

        return builder.build()
    }
}
