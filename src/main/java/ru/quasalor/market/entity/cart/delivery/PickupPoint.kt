/*
 * Serializable pickup point parsed from JSON, where every field but id may be absent and is
 * exposed through non-null getters.
 */
package ru.quasalor.market.entity.cart.delivery

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class PickupPoint(
    val id: String,
    @SerializedName("title") private val _title: String?,
    @SerializedName("address") private val _address: String?,
    @SerializedName("email") private val _email: String?,
    @SerializedName("phone") private val _phone: String?,
    @SerializedName("workingHours") private val _workingHours: String?,
    @SerializedName("lat") private val _lat: Double?,
    @SerializedName("lon") private val _lng: Double?,
    var selected: Boolean = false
) : Serializable {
    /**
     * Missing text fields read as empty strings.
     */
    val title: String get() = _title ?: ""
    val address: String get() = _address ?: ""
    val email: String get() = _email ?: ""
    val phone: String get() = _phone ?: ""
    val workingHours: String get() = _workingHours ?: ""
    /**
     * Missing coordinates read as 0.0, so callers cannot tell an absent value from a real zero.
     */
    val lat: Double get() = _lat ?: 0.0
    val lng: Double get() = _lng ?: 0.0
}
