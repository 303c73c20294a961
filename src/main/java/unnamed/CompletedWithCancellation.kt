/*
 * Pairs a result value with a handler that is run with a cancellation cause.
 */
package unnamed

data class CompletedWithCancellation(
    @JvmField val result: Any?,
    @JvmField val onCancellation: (Throwable) -> Unit
)
