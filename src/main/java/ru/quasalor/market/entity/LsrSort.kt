package ru.quasalor.market.entity

import java.io.Serializable

/**
 * direction is a free string, and no value is checked here.
 */
data class LsrSort(
    val property: String,
    val direction: String,
) : Serializable {
    /** The sort by [conditionType] in the direction [asc] (ASC or DESC). */
    constructor(conditionType: String, asc: CharSequence) : this(conditionType, asc.toString())
}
