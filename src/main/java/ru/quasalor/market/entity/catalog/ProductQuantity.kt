/*
 * Zeroes both quantity fields in place and returns the same product, not a copy.
 */
package ru.quasalor.market.entity.catalog

/** Marks the product as not in the cart: no quantity, none pending. */
fun ProductShort.clearQuantity(): ProductShort {
    quantity = 0.0
    newQuantity = 0.0
    return this
}
