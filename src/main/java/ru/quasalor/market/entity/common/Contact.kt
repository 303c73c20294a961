/*
 * Holds one office parsed from JSON by Gson: nullable private fields keep the raw keys, and public
 * getters turn null into an empty string or 0.0.
 */
package ru.quasalor.market.entity.common

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * Because selected is a constructor property, toggling it changes equals and hashCode.
 */
data class Contact(
  val id: String,
  @SerializedName("title") private val _title: String?,
  @SerializedName("address") private val _address: String?,
  @SerializedName("phone") private val _phone: String?,
  @SerializedName("workingHours") private val _workingHours: String?,
  @SerializedName("lat") private val _lat: Double?,
  @SerializedName("lon") private val _lng: Double?,
  var selected: Boolean = false
) : Serializable {

  val title: String
    get() = _title ?: ""

  val address: String
    get() = _address ?: ""

  val phone: String
    get() = _phone ?: ""

  val workingHours: String
    get() = _workingHours ?: ""

  val lat: Double
    get() = _lat ?: 0.0

  /**
   * Filled from the JSON key lon.
   */
  val lng: Double
    get() = _lng ?: 0.0

}
