/*
 * Holds a filter value of any type plus optional float min and max.
 */
package ru.quasalor.market.entity

import java.io.Serializable

data class LsrFilterValue(
    val value: Any?,
    val min: Float?,
    val max: Float?
) : Serializable
