/*
 * One page of transactions, which may be null, with a flag for the last page.
 */
package ru.quasalor.market.entity

import java.io.Serializable
import ru.quasalor.market.entity.order.Transaction

data class TransactionListResponse(
    val isLastPage: Boolean,
    val items: List<Transaction>?
) : Serializable
