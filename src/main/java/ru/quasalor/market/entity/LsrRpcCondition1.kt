package ru.quasalor.market.entity

import java.io.Serializable

/**
 * Same fields as LsrRpcCondition, but a separate type that never equals it.
 */
data class LsrRpcCondition1(
    val property: String,
    val value: Any,
    val comparisonOperator: String
): Serializable
