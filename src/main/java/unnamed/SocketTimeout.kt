/*
 * Watchdog timeout that closes the guarded socket when it fires, so that reads or writes blocked
 * on it fail. Such timeouts are reported as SocketTimeoutException with the message "timeout".
 * Failures while closing are logged as warnings instead of being propagated.
 */
package unnamed

import unnamed.okioLogger as logger
import java.io.IOException
import java.net.Socket
import java.net.SocketTimeoutException
import java.util.logging.Level

/**
 * Closes the guarded socket when the timeout fires.
 */
class SocketTimeout(
        private val socket: Socket
) : AsyncWatchdogTimeout() {
    override fun newTimeoutException(cause: IOException?): IOException {
        val ioe = SocketTimeoutException("timeout")
        if (cause != null) {
            // Chains the underlying I/O failure, when there is one, so it stays reachable through
            // getCause.
            ioe.initCause(cause)
        }
        return ioe
    }

    override fun timedOut() {
        try {
            socket.close()
        } catch (e: Exception) {
            logger.log(Level.WARNING, "Failed to close timed out socket $socket", e)
        } catch (e: AssertionError) {
            // AssertionError is not an Exception, so it needs its own catch. Errors that
            // isIgnorableCloseError accepts get the same warning, and any other assertion error
            // propagates.
            if (!e.isIgnorableCloseError()) throw e
            logger.log(Level.WARNING, "Failed to close timed out socket $socket", e)
        }
    }
}
