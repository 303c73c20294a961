package ru.quasalor.market.ui.catalog.filter

/** The filter screen's checkbox listeners under the names its bind methods use. */
typealias CheckboxCheckedListener = ProductFilterFragment.FilterCheckListener
typealias CheckboxItemCheckedListener = ProductFilterFragment.TagCheckListener
