/*
 * Base for handlers invoked with a Throwable; subclasses implement onCancellation, whose cause may
 * be null.
 */
package unnamed

internal abstract class CancelHandler : ProductRef(), (Throwable) -> Unit {
    abstract fun onCancellation(cause: Throwable?)
}
