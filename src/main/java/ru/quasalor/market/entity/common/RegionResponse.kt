/*
 * Wraps a region's identity in a nested objectId beside its phone and timeOffset; toLocalRegion
 * flattens both levels into one Region, passing getter values that are already defaulted.
 */
package ru.quasalor.market.entity.common

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class RegionResponse(
  val objectId: RegionObjectId,
  @SerializedName("phone") private val _phone: String?,
  @SerializedName("timeOffset") private val _timeOffset: Int?,
  var selected: Boolean = false
) : Serializable {

  val phone: String
    get() = _phone ?: ""

  val timeOffset: Int
    get() = _timeOffset ?: 0

}

/** The region as the app keeps it. */
fun RegionResponse.toLocalRegion(): Region = Region(objectId.id, objectId.type, objectId.title, phone, timeOffset, selected)
