/*
 * Data holder pairing a result with an optional cancel handler, cancellation callback,
 * idempotentResume value and cancel cause.
 */
package unnamed

import kotlin.jvm.JvmField

internal data class CompletedContinuation(
    @JvmField val result: Any?,
    @JvmField val cancelHandler: CancelHandler? = null,
    @JvmField val onCancellation: ((cause: Throwable) -> Unit)? = null,
    @JvmField val idempotentResume: Any? = null,
    @JvmField val cancelCause: Throwable? = null
)
