/*
 * A named filter with nullable values and a mutable selected flag, false by default.
 */
package ru.quasalor.market.entity

import java.io.Serializable

data class LsrUserProductFilter(
    val name: String,
    val values: List<LsrProductFilterShort>?,
    var selected: Boolean = false,
) : Serializable
