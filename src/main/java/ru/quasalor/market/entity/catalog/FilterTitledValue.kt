/*
 * Pairs a filter option's title and value, both read by Gson and turned into empty strings when
 * absent.
 */
package ru.quasalor.market.entity.catalog

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class FilterTitledValue(@field:SerializedName("title") private val _title: String?, @field:SerializedName("value") private val _value: String?) : Serializable {
    val title: String
        get() = _title ?: ""
    val value: String
        get() = _value ?: ""
}
