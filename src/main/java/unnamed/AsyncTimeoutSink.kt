/*
 * Wraps a sink so that each write, flush and close runs between the watchdog's enter and exit, and
 * wraps the result in newTimeoutException when exit reports a timeout. A write is cut into chunks
 * of whole buffer segments of about 64 KiB. Each chunk gets its own enter/exit window, so the
 * watchdog times one chunk rather than the whole write.
 */
package unnamed

import java.io.IOException

@Suppress("PropertyName")
class AsyncTimeoutSink(
    val timeout: AsyncWatchdogTimeout,
    val sink: Sink
) : Sink {

    @Throws(IOException::class)
    override fun write(source: Buffer, byteCount: Long) {
        Utils.checkOffsetAndCount(source.size, 0L, byteCount)

        var remaining = byteCount
        while (remaining > 0L) {
            // Count how many bytes to write, stopping at a segment boundary once 64 KiB is reached.
            var toWrite = 0L
            var s = source.head!!
            // Adds whole segment sizes until the count reaches 65536 or covers what is left. With
            // 8192-byte segments and 100000 bytes asked, the first chunk is 8 segments (65536) and
            // the second is clamped to the remaining 34464.
            while (toWrite < 65536) {
                val segmentSize = (s.limit - s.pos).toLong()
                toWrite += segmentSize
                if (toWrite >= remaining) {
                    toWrite = remaining
                    break
                }
                s = s.next!!
            }

            // Emit one write. Only this section is subject to the watchdog.
            timeout.enter()
            // Lets the finally block raise a timeout only for a call that returned normally; a
            // failing call is handled in the catch, which wraps its exception when exit reports a
            // timeout.
            var completed: Boolean = false;
            try {
                    sink.write(source, toWrite)
                    remaining -= toWrite
                    completed = true
            } catch (e: IOException) {
                throw  if (timeout.exit()) timeout.newTimeoutException(e) else e
            } finally {
                val timedOut = timeout.exit()
                if (completed && timedOut) throw timeout.newTimeoutException(null)
            }
        }
    }

    @Throws(IOException::class)
    override fun flush() {
        timeout.enter()
        var completed: Boolean = false;
        try {
            sink.flush()
            completed = true
        } catch (e: IOException) {
            throw if (timeout.exit()) timeout.newTimeoutException(e) else e
        } finally {
            val timedOut = timeout.exit()
            if (completed && timedOut) throw timeout.newTimeoutException(null)
        }
    }

    @Throws(IOException::class)
    override fun close() {
        timeout.enter()
        var completed: Boolean = false;
        try {
            sink.close()
            completed = true
        } catch (e: IOException) {
            throw if (timeout.exit()) timeout.newTimeoutException(e) else e
        } finally {
            val timedOut = timeout.exit()
            if (completed && timedOut) throw timeout.newTimeoutException(null)
        }
    }

    override fun timeout(): Timeout {
        return timeout
    }

    override fun toString(): String = "AsyncTimeout.sink($sink)"
}
