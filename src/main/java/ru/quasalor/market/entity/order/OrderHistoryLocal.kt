/*
 * Optional text fields default to null; only the type is required.
 */
package ru.quasalor.market.entity.order

import java.io.Serializable

data class OrderHistoryLocal(
    val number: String? = null,
    val changes: String? = null,
    val date: String? = null,
    val type: OrderHistoryLocalType
) : Serializable
