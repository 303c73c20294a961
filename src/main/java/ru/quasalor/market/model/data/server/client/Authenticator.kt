package ru.quasalor.market.model.data.server.client

import javax.inject.Inject
import org.json.JSONException
import org.json.JSONObject
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.o62
import unnamed.s62

class Authenticator @Inject constructor(val  authHolder: AuthHolder) {

    fun authorizeRequest(
            requestBody: JSONObject,
            mediaType: o62?,
            builder: Request.Builder): s62 {

        // The header and the body copy both read the token at call time, after any refresh.
        builder.header("Authorization", "Bearer ${authHolder.token}")

        // A body without a parameters object throws JSONException; it is logged and only the
        // header changes.
        val body = try {
            requestBody.getJSONObject("parameters").apply {
                this.remove("Authorization")
                this.put("Authorization", "Bearer ${authHolder.token}")
            }
            // The whole request object is re-serialised, including the modified parameters.
            requestBody.toString().toRequestBody(mediaType)
        } catch (ex: JSONException) { ex.printStackTrace(); null }

        if(body != null) builder.method("POST", body)

        return builder.build()
    }
}
