/*
 * Abstract function over Throwable whose subclasses must implement both invoke and handleError.
 */
package unnamed

internal abstract class ErrorCallback : (Throwable) -> Unit {
    abstract fun handleError(cause: Throwable)
}
