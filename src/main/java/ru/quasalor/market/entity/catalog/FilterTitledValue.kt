package ru.quasalor.market.entity.catalog

import java.io.Serializable

import unnamed.JsonField

/**
 * A missing title or value reads as an empty string.
 */
data class FilterTitledValue(@field:JsonField("title") private val _title: String?, @field:JsonField("value") private val _value: String?) : Serializable {
    val title: String
        get() = _title ?: ""
    val value: String
        get() = _value ?: ""
}
