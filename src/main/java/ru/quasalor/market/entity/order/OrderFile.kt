package ru.quasalor.market.entity.order

import java.io.Serializable

import unnamed.ul1

/**
 * Only id is required; a null title or value reads as empty.
 */
data class OrderFile(
        val id: String,
        @ul1("title") private val _title: String?,
        @ul1("value") private val _value: String?
) : Serializable {
    val title: String
        get() = _title ?: ""
    val value: String
        get() = _value ?: ""
}
