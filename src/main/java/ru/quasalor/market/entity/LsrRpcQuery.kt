package ru.quasalor.market.entity

import java.io.Serializable

/**
 * filters and sort default to empty lists, but callers may still pass null.
 */
data class LsrRpcQuery(
    val conditions: List<LsrRpcCondition>,
    val filters: List<LsrProductFilterShort>? = arrayListOf(),
    val sort: List<LsrSort>? = arrayListOf()
) : Serializable
