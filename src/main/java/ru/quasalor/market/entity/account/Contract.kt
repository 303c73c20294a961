package ru.quasalor.market.entity.account

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class Contract(
        val id: String,
        val title: String,
        @field:SerializedName("number") val _number: String?,
        var selected: Boolean = false
) : Serializable {

    companion object {
        fun generateStub(): Contract {
            // A blank id marks this as a stub via isStub; selected defaults to false.
            return Contract("", "", "")
        }
    }

    /**
     * Null-safe view of _number: a missing number reads as an empty string.
     */
    val number: String
        get() = _number ?: ""

    // A contract with a blank id is a placeholder, not a real contract
    val isStub: Boolean
        get() = id.isBlank()
}
