/*
 * Holds a catalog category read by Gson, exposing its raw image through ViewUtils.toImageUrl.
 */
package ru.quasalor.market.entity.catalog

import java.io.Serializable

import com.google.gson.annotations.SerializedName
import unnamed.ViewUtils

data class Category(val id: String, val title: String, val hasChilds: Boolean, @field:SerializedName("image") private val _image: String?) : Serializable {
    var isPromoCategory = false
    val hasParent: Boolean
        get() = parent != null

    /**
     * Assigned after construction; as a body property it stays out of equals, hashCode and copy.
     */
    var parent: Category? = null

    val image: String
        get() {
            return ViewUtils.toImageUrl(_image)
        }

}
