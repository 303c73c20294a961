/*
 * Wraps a list of OrderHistoryLocal rows in one Serializable object.
 */
package ru.quasalor.market.entity.order

import java.io.Serializable

data class OrderHistoryLocalObj(
    val items: List<OrderHistoryLocal>
) : Serializable
