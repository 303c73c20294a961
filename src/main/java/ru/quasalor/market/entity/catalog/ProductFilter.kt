/*
 * Describes one catalog filter and its current selection, matching the type string
 * case-insensitively against ProductFilterType names. setValue stores a selection tagged with the
 * filter's own id. getStringValue turns it into a label, and hasValue decides whether the filter
 * is active. Numeric kinds expect Float entries, toggles an Int 1, and option kinds a value equal
 * to some FilterTitledValue value.
 */
package ru.quasalor.market.entity.catalog

import java.io.Serializable
import java.util.Locale

data class ProductFilter(val id: String,
                         val title: String,
                         val type: String,
                         val values: List<FilterTitledValue>?,
                         val min: Float?, val max: Float?,
                         val integerCount: Int?,
                         val fractionalCount: Int?) : Serializable {
    /**
     * Declared in the body, so it is left out of equals, hashCode, toString and copy.
     */
    var value: FilterValue? = null


    /**
     * Both overloads replace any earlier selection wholesale rather than merging into it.
     */
    fun setValue(vararg inputValues: Any) {
        value = FilterValue(id, inputValues.asList())
    }

    fun setValue(inputValues: List<Any>) {
        value = FilterValue(id, inputValues)
    }

    /**
     * Returns an empty string when nothing is set, the list is empty or the type matches no known
     * kind.
     */
    fun getStringValue(valueId: String? = null): String {
        if (value != null) {
            if (type.lowercase(Locale.getDefault()) == ProductFilterType.TOGGLE.name.lowercase(Locale.getDefault())) {
                // Only a boxed Int 1 passes this equals check; a Float 1f would not.
                if (value?.values?.isNotEmpty() == true && value!!.values[0] == 1) {
                    return title
                }
            } else if (type.lowercase(Locale.getDefault()) == ProductFilterType.VALUE.name.lowercase(Locale.getDefault())) {
                // The first entry must be a Float; with title Price, min 0f and value 500f this
                // yields Price 500.0, while 0f yields nothing.
                if (value?.values?.isNotEmpty() == true && value!!.values[0] as Float != min) {
                    return title + " " + value!!.values[0]
                }
            } else if (type.lowercase(Locale.getDefault()) == ProductFilterType.RANGE.name.lowercase(Locale.getDefault())) {
                // Needs at least two Float entries, read as lower and upper bound.
                if (value?.values?.isNotEmpty() == true) {
                    // A range at its full bounds shows no text
                    return if (value!!.values[0] as Float == min && value!!.values[1] as Float == max) ""
                    else "$title от ${value!!.values[0]} до ${value!!.values[1]}"
                }
            } else if (type.lowercase(Locale.getDefault()) == ProductFilterType.CHECKBOX.name.lowercase(Locale.getDefault())) {
                if (value?.values?.isNotEmpty() == true) {
                    // Looks up the option whose value equals valueId; failing that, passing the
                    // filter id itself returns the bare title.
                    return values?.firstOrNull { it.value == valueId }?.title ?: if(valueId==value!!.filterId)title else ""
                }
            } else if (type.lowercase(Locale.getDefault()) == ProductFilterType.RADIOGROUP.name.lowercase(Locale.getDefault())) {
                if (value?.values?.isNotEmpty() == true) {
                    // Option values are strings, so only a String selection can match one.
                    return values?.firstOrNull { it.value == value!!.values[0] }?.title ?: ""
                }
            }
        }
        return ""
    }

    /**
     * Besides answering, this may clear a range selection, so later getStringValue calls see it as
     * unset.
     */
    fun hasValue(): Boolean {
        if (value != null) {
            if (type.lowercase(Locale.getDefault()) == ProductFilterType.VALUE.name.lowercase(Locale.getDefault())) {
                if (value?.values?.isNotEmpty() == true) {
                    return true
                }
            } else if (type.lowercase(Locale.getDefault()) == ProductFilterType.RANGE.name.lowercase(Locale.getDefault())) {
                if (value?.values?.isNotEmpty() == true) {
                    // A null min or max never equals a Float, so any selection then counts as set.
                    if (value!!.values[0] as Float != min || value!!.values[1] as Float != max) {
                        return true
                    }
                }
                // A range at its full bounds counts as unset
                value = null
            } else if (type.lowercase(Locale.getDefault()) == ProductFilterType.CHECKBOX.name.lowercase(Locale.getDefault())) {
                if (value?.values?.isNotEmpty() == true) {
                    return true
                }
            } else if (type.lowercase(Locale.getDefault()) == ProductFilterType.RADIOGROUP.name.lowercase(Locale.getDefault())) {
                if (value?.values?.isNotEmpty() == true) {
                    return true
                }
            } else if (type.lowercase(Locale.getDefault()) == ProductFilterType.TOGGLE.name.lowercase(Locale.getDefault())) {
                if (value?.values?.isNotEmpty() == true && value!!.values[0] == 1) {
                    return true
                }
            }
        }
        return false
    }
}
