/*
 * Error record whose body fields errorCode and userMessage are left out of equals, hashCode and
 * copy.
 */
package ru.quasalor.market.entity

import java.io.Serializable

data class LsrError(
    val errorMessage: String? = null,
    val errorDate: String? = null
) : Serializable {
    var errorCode: Int = 0
    var userMessage: String? = null
}
