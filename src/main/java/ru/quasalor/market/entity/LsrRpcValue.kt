/*
 * Pairs a string id with a type; other values enter through toString().
 */
package ru.quasalor.market.entity

import java.io.Serializable

data class LsrRpcValue(
    val id: String,
    val type: String,
) : Serializable {
    constructor(value: Any, type: String) : this(value.toString(), type)
}
