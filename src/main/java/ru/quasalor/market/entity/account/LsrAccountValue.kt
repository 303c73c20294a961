/*
 * Holds an id with optional title and type, plus an isLoggedUser flag.
 */
package ru.quasalor.market.entity.account

data class LsrAccountValue(
        val id: String,
        val title: String?,
        val type: String?,
        val isLoggedUser: Boolean
)
