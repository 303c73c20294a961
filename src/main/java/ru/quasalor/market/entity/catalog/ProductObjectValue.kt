package ru.quasalor.market.entity.catalog

import java.io.Serializable
import unnamed.JsonName

data class ProductObjectValue(
        val id: String,

        @JsonName("type")
        private val _type: String?,

        @JsonName("title")
        private val _title: String?,

        @JsonName("url")
        private val _url: String?

) : Serializable {
    /**
     * A missing type, title or url reads as an empty string, never null.
     */
    val type get() = _type ?: ""
    val title get() = _title ?: ""
    val url get() = _url ?: ""
}
