/*
 * The five kinds a catalog filter can be, from a single value to a toggle.
 */
package ru.quasalor.market.entity.catalog

/** The kinds of product filter; a filter's `type` is the lower-case name. */
enum class ProductFilterType {
    VALUE, RANGE, CHECKBOX, RADIOGROUP, TOGGLE
}
