/*
 * Unchecked exception carrying a server error code and detail map.
 */
package ru.quasalor.market.model.data.server

class ServerError(
    var errorCode: Int,
    var error: Map<String, Any>
): RuntimeException() {
    val code: Int get() = errorCode
}
