/*
 * Wraps a throwable with a handled flag stored as 0 or 1, which HANDLED_UPDATER reads and changes
 * atomically; toString shows the class name and the cause.
 */
package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

open class ThrowableHolder(@JvmField val cause: Throwable, handled: Boolean = false) {
    // Read and written through HANDLED_UPDATER
    @Volatile
    private var _handled = if (handled) 1 else 0

    override fun toString(): String = "${javaClass.simpleName}[$cause]"

    companion object {
        @JvmField
        val HANDLED_UPDATER = AtomicIntegerFieldUpdater.newUpdater(ThrowableHolder::class.java, "_handled")
    }
}
