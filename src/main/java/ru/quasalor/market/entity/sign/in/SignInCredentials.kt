/*
 * Serializable login and password pair whose fields have no public getters.
 */
package ru.quasalor.market.entity.sign.`in`

import java.io.Serializable

data class SignInCredentials(
    private val login: String,
    private val password: String,
) : Serializable
