/*
 * Holds one read-only value of any type so it can be bound by name.
 */
package ru.quasalor.market.di

data class PrimitiveWrapper<out T>(
    val value: T
)
