package ru.quasalor.market.entity

import java.io.Serializable

data class LsrRpcResponse(
    val statusCode: Int,
    val data: Any?,
    val parameters: Map<String, String>?,
) : Serializable {

    /**
     * Null when parameters is null or has no userMessage key.
     */
    val userMessage: String? get() = parameters?.get("userMessage")
    /**
     * Only status 200 counts as success; any other code, even 2xx, is failure.
     */
    val isSuccess: Boolean get() = statusCode == 200
}
