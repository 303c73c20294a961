/*
 * One-shot task that asks the connection's push observer about a stream's request headers. When
 * the observer returns true, it writes RST_STREAM with CANCEL and removes the stream from the
 * connection.
 */
package unnamed

import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Header
import java.io.IOException

class RstStreamTask(
    name: String,
    daemon: Boolean,
    taskName: String,
    cancelable: Boolean,
    private val connection: Http2Connection,
    private val streamId: Int,
    private val requestHeaders: List<Header>
) : TimeoutTaskBase(taskName, cancelable) {

    override fun runOnce(): Long {
        if (connection.pushObserver.onRequest(streamId, requestHeaders)) {
            // Every path returns -1L, including a failed write, whose IOException is ignored.
            return try {
                connection.writer.rstStream(streamId, ErrorCode.CANCEL)
                synchronized(connection) {
                    connection.streams.remove(streamId)
                }
                -1L
            } catch (ignored: IOException) {
                -1L
            }
        }
        return -1L
    }
}
