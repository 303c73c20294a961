/*
 * Passes only the first cancellation notification to the wrapped callback: invoke forwards to
 * handle, where a compare-and-set on a volatile int flag lets one call through across threads.
 */
package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

class InvokeOnCancellingHandler(
    job: Job,
    @JvmField val handler: (Throwable?) -> Unit
) : AbstractJobHolder<Job>(job) {

    @Volatile private var _invoked: Int = 0

    override fun invoke(cause: Throwable?) {
        handle(cause)
    }

    override fun handle(cause: Throwable?) {
        // the handler runs at most once
        if (INVOKED_UPDATER.compareAndSet(this, 0, 1)) {
            handler.invoke(cause)
        }
    }

    override fun toString(): String = "InvokeOnCancelling[${javaClass.simpleName}@$hexAddress]"

    companion object {
        /**
         * The field name string must match _invoked, because the updater looks the field up by
         * reflection.
         */
        private val INVOKED_UPDATER =
            AtomicIntegerFieldUpdater.newUpdater(InvokeOnCancellingHandler::class.java, "_invoked")
    }
}
