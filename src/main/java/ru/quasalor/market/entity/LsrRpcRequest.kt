package ru.quasalor.market.entity

import java.io.Serializable

/**
 * All fields are private; operation and namespace have defaults, so callers usually pass only
 * method.
 */
data class LsrRpcRequest(
    private val method: String,
    private val data: Any? = null,
    private val parameters: Map<String, String>? = null,
    private val operation: String = "REQUEST",
    private val namespace: String = "http://www.realty.example/estate/headlessCMS",
) : Serializable {
    /** A call with its parameters (the token) under the name the callers use for them. */
    constructor(method: String, data: Any? = null, headers: Map<String, String>?) : this(method = method, data = data, parameters = headers)

    /** A call under the other names the callers use: id/type/method, args/params/data, headers/parameters. */
    constructor(
        id: String? = null,
        type: String? = null,
        method: String? = null,
        args: Any? = null,
        params: Any? = null,
        data: Any? = null,
        headers: Map<String, String>? = null,
        parameters: Map<String, String>? = null
    ) : this(id ?: type ?: method!!, args ?: params ?: data, headers ?: parameters)
}
