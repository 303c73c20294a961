package unnamed

import java.io.IOException
import java.io.InterruptedIOException
import java.util.concurrent.TimeUnit
import kotlin.math.min

/**
 * Timeouts share one process-wide list sorted by fire time. The class lock guards the list, and a
 * single daemon watchdog thread serves it.
 */
open class AsyncWatchdogTimeout : Timeout() {

    private var next: AsyncWatchdogTimeout? = null
    private var timeoutAt = 0L
    private var inQueue = false

    fun enter() {
        // Each enter must be paired with an exit. A second enter without an exit throws
        // IllegalStateException.
        check(!this.inQueue) { "Unbalanced enter/exit" }
        val timeoutNanos = this.timeoutNanos
        val hasDeadline = this.hasDeadline
        if (timeoutNanos == 0L && !hasDeadline) return // No timeout and no deadline? Don't bother with the queue.
        inQueue = true

        synchronized(AsyncWatchdogTimeout::class.java) {
            // A null head means no watchdog thread is running. The head is a placeholder node that
            // is never itself timed out.
            if (head == null) {
                head = AsyncWatchdogTimeout()
                WatchdogThread().start()
            }

            val now = System.nanoTime()
            if (timeoutNanos != 0L && hasDeadline) {
                // Compute the earliest event; either timeout or deadline. Because nanoTime can wrap around,
                // Math.min() is undefined for absolute values, but meaningful for relative ones.
                timeoutAt = now + min(timeoutNanos, deadlineNanoTime() - now)
            } else if (timeoutNanos != 0L) {
                timeoutAt = now + timeoutNanos
            } else if (hasDeadline) {
                // A deadline alone is already an absolute nanoTime value, so it is used as is.
                timeoutAt = deadlineNanoTime()
            } else {
                throw AssertionError()
            }

            // Ordering uses times relative to now so nanoTime wraparound cannot misorder nodes.
            val remainingNanos = timeoutAt - now

            // Insert the node in sorted order.
            var prev = AsyncWatchdogTimeout.head!!
            while (true) {
                if (prev.next == null || remainingNanos < prev.next!!.timeoutAt - now) {
                    break
                }
                prev = prev.next!!
            }
            next = prev.next
            prev.next = this
            // Only an insert at the front shortens the watchdog's current wait, so only then is it
            // woken.
            if (prev === AsyncWatchdogTimeout.head) {
                (AsyncWatchdogTimeout::class.java as Object).notify() // Alert the watchdog thread about the change.
            }
        }
    }

    /** Returns true if the timeout occurred.  */
    fun exit(): Boolean {
        // Calling exit without a queued enter reports no timeout.
        if (!inQueue) return false
        inQueue = false

        synchronized(AsyncWatchdogTimeout::class.java) {
            var prev = AsyncWatchdogTimeout.head
            while (prev != null) {
                val next = prev.next
                if (next === this) {
                    prev.next = this.next
                    this.next = null
                    return false // Removed from queue before timeout. No timeout occurred.
                }
                prev = next
            }
            // Not finding the node means the watchdog already removed it, so it timed out.
            return true
        }
    }

    /** Returns an [IOException] to represent a timeout.  */
    open fun newTimeoutException(cause: IOException?): IOException {
        val e = InterruptedIOException("timeout")
        if (cause != null) {
            e.initCause(cause)
        }
        return e
    }

    /** Called by the watchdog thread when this timeout has elapsed.  */
    open fun timedOut() {}

    private class WatchdogThread : Thread("Okio Watchdog") {

        init {
            isDaemon = true
        }

        override fun run() {
            while (true) {
                try {
                    // Only the lookup runs under the lock, so a slow timedOut callback never
                    // blocks enter or exit.
                    val timedOut = synchronized(AsyncWatchdogTimeout::class.java) {
                        AsyncWatchdogTimeout.takeNext().also {
                            // takeNext returns the head only after a full idle period. Clearing it
                            // lets the next enter start a new thread.
                            if (it == AsyncWatchdogTimeout.head) {
                                AsyncWatchdogTimeout.head = null
                                return // The watchdog thread is being stopped.
                            }
                        }
                    }

                    // Close the timed out node, if one was found.
                    timedOut?.timedOut()
                } catch (ignored: InterruptedException) {
                }
            }
        }

    }

    companion object {
        private val IDLE_TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(60)
        private val IDLE_TIMEOUT_NANOS = TimeUnit.MILLISECONDS.toNanos(IDLE_TIMEOUT_MILLIS)
        private var head: AsyncWatchdogTimeout? = null

        /** Removes and returns the node at the head of the list, waiting for it to time out if necessary.  */
        @Throws(InterruptedException::class)
        fun takeNext(): AsyncWatchdogTimeout? {
            // The caller must hold the class lock, because wait requires it.
            val node = head!!.next
            if (node == null) {
                // Queue is empty. Wait until either something is enqueued or the idle timeout elapses.
                val startNanos = System.nanoTime()
                (AsyncWatchdogTimeout::class.java as Object).wait(IDLE_TIMEOUT_MILLIS)
                // Returns null after a notify or an early wakeup, and the caller loops to look
                // again.
                return if (head!!.next == null && System.nanoTime() - startNanos >= IDLE_TIMEOUT_NANOS) {
                    AsyncWatchdogTimeout.head // The idle timeout elapsed.
                } else {
                    null // The situation has changed.
                }
            }
            var waitNanos = node.timeoutAt - System.nanoTime()

            // The head of the queue hasn't timed out yet. Await that.
            if (waitNanos > 0) {
                // For example, 2_500_000 ns splits into wait(2, 500_000).
                val waitMillis = waitNanos / 1_000_000L
                waitNanos -= waitMillis * 1_000_000L
                (AsyncWatchdogTimeout::class.java as Object).wait(waitMillis, waitNanos.toInt())
                // Returns null even after a full wait so the head is rechecked, because a newly
                // inserted node may now be first.
                return null
            }

            // The head of the queue has timed out. Remove it.
            head!!.next = node.next
            node.next = null
            return node
        }
    }
}
