/*
 * Unit of measure with a short title and a count, where a zero count reads as 1.0.
 */
package ru.quasalor.market.entity.catalog

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class ProductMeasureUnit(
        val id: String,
        val shortTitle: String,

        @SerializedName("count")
        private val _count: Double = 1.0
) : Serializable {
    /**
     * A zero stored count falls back to 1.0, so callers never get zero.
     */
    val count get() = if (_count == 0.0) 1.0 else _count
}
