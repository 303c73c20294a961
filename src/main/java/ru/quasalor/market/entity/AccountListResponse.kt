/*
 * Wraps a nullable list of LsrAccountValue items for serializable transport.
 */
package ru.quasalor.market.entity

import java.io.Serializable

import ru.quasalor.market.entity.account.LsrAccountValue

data class AccountListResponse(
    val items: List<LsrAccountValue>?
) : Serializable
