/*
 * Bundles query conditions with optional product filters and sort entries; both optional lists
 * default to empty.
 */
package ru.quasalor.market.entity

import java.io.Serializable

data class LsrRpcQuery(
    val conditions: List<LsrRpcCondition>,
    val filters: List<LsrProductFilterShort>? = arrayListOf(),
    val sort: List<LsrSort>? = arrayListOf()
) : Serializable {
    /**
     * Takes an ArrayList of conditions and passes it on as a List.
     */
    constructor(
        queryFilter: ArrayList<LsrRpcCondition>,
        productFilters: List<LsrProductFilterShort>? = arrayListOf(),
        sort: List<LsrSort>? = arrayListOf()
    ) : this(queryFilter as List<LsrRpcCondition>, productFilters, sort)
}
