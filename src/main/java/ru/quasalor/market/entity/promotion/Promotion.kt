/*
 * Serializable promotion record whose image list is exposed through a mapping done at read time.
 */
package ru.quasalor.market.entity.promotion

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import unnamed.resolveUrl

data class Promotion(
    val id: String,
    val title: String?,
    val shortDescription: String?,
    val description: String?,
    val endDate: String?,
    val image: String?,

    @SerializedName("images")
    private val _images: List<String>?

) : Serializable {
    /**
     * Recomputed on every access: each raw entry goes through resolveUrl, and a null list yields
     * an empty one.
     */
    val images: List<String> get() = _images?.map { it.resolveUrl() } ?: listOf()

}
