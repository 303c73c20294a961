/*
 * Pairs an optional account with status strings to filter orders by.
 */
package ru.quasalor.market.entity.order

import java.io.Serializable

data class OrderFilter(
        val account: String?,
        val statusList: List<String>
) : Serializable
