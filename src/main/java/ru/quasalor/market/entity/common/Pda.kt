package ru.quasalor.market.entity.common

import java.io.Serializable

import unnamed.SerializedKey

/**
 * The getters turn missing wire values into empty strings, never null.
 */
data class Pda(
  val id: String,
  @SerializedKey("title") private val _title: String?,
  @SerializedKey("pdaText") private val _pdaText: String?
) : Serializable {

  val title: String
    get() = _title ?: ""

  val pdaText: String
    get() = _pdaText ?: ""

}
