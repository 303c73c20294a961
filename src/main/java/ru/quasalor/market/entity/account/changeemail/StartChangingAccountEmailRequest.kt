/*
 * Serializable wrapper for a single newEmail string, which is private to the class.
 */
package ru.quasalor.market.entity.account.changeemail

import java.io.Serializable

data class StartChangingAccountEmailRequest(private val newEmail: String) : Serializable
