/*
 * Holds one non-null country code, and equality compares only that code.
 */
package ru.quasalor.market.entity._global

data class Country(
    val countryCode: String
)
