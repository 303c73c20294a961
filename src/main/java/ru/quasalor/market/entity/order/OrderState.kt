/*
 * Nine states shared by a request and each of its orders; one enum serves both.
 */
package ru.quasalor.market.entity.order

/** The states of a request and its orders; the server's `status` is the name in any case. */
enum class OrderState {
    CREATED, PROCESSING, CANCELLED, WAITINGFORPAYMENT, PAYED, COMPLETED, SHIPPED, SHIPPING, EXPIRED
}
