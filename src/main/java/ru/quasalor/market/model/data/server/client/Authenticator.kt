package ru.quasalor.market.model.data.server.client

import javax.inject.Inject
import org.json.JSONException
import org.json.JSONObject
import unnamed.o62
import unnamed.s62
import unnamed.v62

class Authenticator @Inject constructor(val  authHolder: AuthHolder) {

    fun authorizeRequest(
            requestBody: JSONObject,
            mediaType: o62,
            builder: s62.a): s62 {

        // The header and the body copy both read the token at call time, after any refresh.
        builder.c("Authorization", "Bearer ${authHolder.token}")

        // A body without a parameters object throws JSONException; it is logged and only the
        // header changes.
        val body = try {
            requestBody.getJSONObject("parameters").apply {
                this.remove("Authorization")
                this.put("Authorization", "Bearer ${authHolder.token}")
            }
            // The whole request object is re-serialised, including the modified parameters.
            v62.Companion.a(requestBody.toString(), mediaType)
        } catch (ex: JSONException) { ex.printStackTrace(); null }

        if(body != null) builder.e("POST", body)

        return builder.b()
    }
}
