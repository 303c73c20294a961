/*
 * Titled object reference, such as a certificate, whose type, title and URL read as empty strings
 * when absent from the JSON.
 */
package ru.quasalor.market.entity.catalog

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class ProductObjectValue(
        val id: String,

        @SerializedName("type")
        private val _type: String?,

        @SerializedName("title")
        private val _title: String?,

        @SerializedName("url")
        private val _url: String?

) : Serializable {
    val type get() = _type ?: ""
    val title get() = _title ?: ""
    val url get() = _url ?: ""
}
