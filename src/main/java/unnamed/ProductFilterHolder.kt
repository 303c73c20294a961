/*
 * Wraps a value that may be null: value and response throw NoSuchElementException when it is
 * absent, while filter and the has checks read it without throwing.
 */
package unnamed

/**
 * A value that may be absent, as bound for injection (a filter response, a region, an order id);
 * [value] (also read as [response]) throws when [empty].
 */
class ProductFilterHolder<T>(private val nullableValue: T?) {
    val value: T get() = nullableValue ?: throw NoSuchElementException("No value present")
    val response: T get() = value
    val filter: T? get() = nullableValue

    fun hasValue(): Boolean = nullableValue != null
    fun hasResponse(): Boolean = hasValue()

    companion object {
        // JvmStatic lets Java call ProductFilterHolder.empty() directly, without going through
        // Companion.
        @JvmStatic
        fun <T> empty(): ProductFilterHolder<T> = ProductFilterHolder(null)
    }
}
