/*
 * Delivery target: a free-text address and comment, or a pickup point, all nullable.
 */
package ru.quasalor.market.entity.cart.delivery

data class AddressInfo(
    val address: String?,
    val comment: String?,
    val pickupPoint: PickupPoint?
)
