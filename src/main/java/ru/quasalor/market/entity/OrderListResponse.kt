/*
 * One page of orders, which may be null, with a flag marking the last page.
 */
package ru.quasalor.market.entity

import java.io.Serializable
import ru.quasalor.market.entity.order.Order

data class OrderListResponse(
    val isLastPage: Boolean,
    val items: List<Order>?,
) : Serializable
