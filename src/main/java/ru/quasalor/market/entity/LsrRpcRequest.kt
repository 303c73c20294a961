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
) : Serializable
