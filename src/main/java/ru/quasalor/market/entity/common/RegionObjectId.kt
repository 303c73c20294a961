/*
 * Carries a region's id, type and title, with a null title read as an empty string.
 */
package ru.quasalor.market.entity.common

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class RegionObjectId(
  val id: String,
  @SerializedName("title") private val _title: String?,
  val type: String
) : Serializable {

  val title: String
    get() = _title ?: ""

}
