/*
 * The two parts of a sort choice: which field, and ascending or descending.
 */
package ru.quasalor.market.entity

/** What a list is sorted by; the name is what the server takes. */
enum class SortConditionType { TITLE, PRICE, DATE }

enum class SortDirectionType { ASC, DESC }
