/*
 * Holds a flat region record whose getters map a null title or phone to an empty string and a null
 * timeOffset to 0.
 */
package ru.quasalor.market.entity.common

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * toLocalRegion builds this from a RegionResponse.
 */
data class Region(
  val id: String,
  val type: String,
  @SerializedName("title") private val _title: String?,
  @SerializedName("phone") private val _phone: String?,
  @SerializedName("timeOffset") private val _timeOffset: Int?,
  var selected: Boolean = false
) : Serializable {

  val title: String
    get() = _title ?: ""

  val phone: String
    get() = _phone ?: ""

  val timeOffset: Int
    get() = _timeOffset ?: 0

}
