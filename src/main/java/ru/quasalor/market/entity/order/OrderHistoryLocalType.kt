/*
 * Tells apart the two row kinds of an order history list.
 */
package ru.quasalor.market.entity.order

/** The rows of a request's history list: an order's header or one of its changes. */
enum class OrderHistoryLocalType {
    HEADER, HISTORY
}
