package unnamed

import java.io.IOException
import java.io.InterruptedIOException
import java.util.concurrent.TimeUnit

/**
 * Holds two independent limits: a duration in nanoseconds and an optional absolute deadline
 * measured in System.nanoTime() terms.
 */
open class Timeout {


    /** Returns true if a deadline is enabled. */
    var hasDeadline: Boolean = false
        private set

    /** The deadline in nanoseconds. Only valid if [hasDeadline] is true. */
    var deadlineNanoTime: Long = 0
        private set
    var timeoutNanos: Long = 0
        private set

    /** Clears the timeout.  */
    open fun clearTimeout(): Timeout {
        // Zero means no timeout. The deadline is left untouched.
        timeoutNanos = 0
        return this
    }

    /** Sets the timeout, stored in nanoseconds.  */
    open fun timeout(timeout: Long, unit: TimeUnit): Timeout {
        // Zero is accepted and has the same effect as clearTimeout; negative values throw.
        if (timeout < 0) throw IllegalArgumentException("timeout < 0: $timeout")
        timeoutNanos = unit.toNanos(timeout)
        return this
    }

    /** Clears the deadline.  */
    open fun clearDeadline(): Timeout {
        hasDeadline = false
        return this
    }

    /**
     * Enables the deadline and sets it to [deadlineNanoTime].
     */
    open fun deadline(deadlineNanoTime: Long): Timeout {
        hasDeadline = true
        this.deadlineNanoTime = deadlineNanoTime
        return this
    }

    /** Throws if the deadline has been reached or the thread is interrupted.
     */
    @Throws(IOException::class)
    open fun throwIfReached() {
        if (Thread.interrupted()) {
            // Thread.interrupted() cleared the flag, so it is set again before throwing.
            Thread.currentThread().interrupt() // Retain interrupted status.
            throw InterruptedIOException("interrupted")
        }
        // Comparing the difference to zero keeps the check correct even if nanoTime wraps around.
        if (hasDeadline && deadlineNanoTime - System.nanoTime() <= 0) {
            throw InterruptedIOException("deadline reached")
        }
    }

    open fun deadlineNanoTime(): Long {
        // Throws rather than returning a deadline value that is not in effect.
        if (!hasDeadline) throw IllegalStateException("No deadline")
        return deadlineNanoTime
    }

    companion object {
        /** A timeout that ignores its settings and never throws. */
        @JvmField
        val NONE: Timeout = object : Timeout() {
            override fun timeout(timeout: Long, unit: TimeUnit): Timeout {
                return this
            }

            override fun deadline(deadlineNanoTime: Long): Timeout {
                return this
            }

            override fun throwIfReached() {
                // No-op.
            }
        }
    }
}
