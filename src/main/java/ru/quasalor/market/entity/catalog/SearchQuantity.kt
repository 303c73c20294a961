package ru.quasalor.market.entity.catalog

/** The call form of [ProductShort.clearQuantity] the search results use. */
fun clearQuantity(product: ProductShort): ProductShort = product.clearQuantity()
