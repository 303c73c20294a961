package ru.quasalor.market.entity

import java.io.Serializable
import unnamed.LsrErrorException
import unnamed.LsrErrorTypeToken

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

    /**
     * The error this response reports, to throw: the server's LsrError from data, with the status
     * code and the parameters' userMessage.
     */
    fun toException(): LsrErrorException {
        val error = mutate<LsrError?>(LsrErrorTypeToken().type) ?: LsrError()
        error.errorCode = statusCode
        error.userMessage = userMessage
        return LsrErrorException(error)
    }
}
