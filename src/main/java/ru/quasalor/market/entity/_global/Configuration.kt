/*
 * Wraps a nullable ConfigurationObject, so callers must handle a missing configuration.
 */
package ru.quasalor.market.entity._global

data class Configuration(
    val configuration: ConfigurationObject?
)
