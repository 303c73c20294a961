/*
 * Holds a titled file entry parsed by Gson. A missing title or value reads as an empty string.
 */
package ru.quasalor.market.entity.order

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class OrderFile(
        val id: String,
        @SerializedName("title") private val _title: String?,
        @SerializedName("value") private val _value: String?
) : Serializable {
    val title: String
        get() = _title ?: ""
    val value: String
        get() = _value ?: ""
}
