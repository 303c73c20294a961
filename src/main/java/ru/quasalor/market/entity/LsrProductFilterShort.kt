/*
 * Pairs a filter id with its nullable list of LsrFilterValue entries.
 */
package ru.quasalor.market.entity

import java.io.Serializable

data class LsrProductFilterShort(
    val id: String,
    val values: List<LsrFilterValue>?
) : Serializable
