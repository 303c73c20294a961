/*
 * Receives HTTP/2 stream events: request headers, response headers, stream resets and data frames.
 * DEFAULT is a no-op listener whose header and data callbacks all return true and whose reset
 * callback does nothing, so it never rejects a stream.
 */
package unnamed

import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Header
import okio.Buffer
import okio.BufferedSource
import java.io.IOException

interface FrameListener {
    fun onRequestHeaders(streamId: Int, requestHeaders: List<Header>): Boolean
    fun onResponseHeaders(streamId: Int, responseHeaders: List<Header>, last: Boolean): Boolean
    fun onRstStream(streamId: Int, errorCode: ErrorCode)
    @Throws(IOException::class)
    fun onData(streamId: Int, source: BufferedSource, byteCount: Int, last: Boolean): Boolean

    companion object {
        @JvmField
        val DEFAULT: FrameListener = NoOpFrameListener()

        class NoOpFrameListener : FrameListener {
            override fun onRequestHeaders(streamId: Int, requestHeaders: List<Header>): Boolean {
                return true
            }

            override fun onResponseHeaders(streamId: Int, responseHeaders: List<Header>, last: Boolean): Boolean {
                return true
            }

            override fun onRstStream(streamId: Int, errorCode: ErrorCode) {
            }

            // Skips exactly byteCount bytes so the source moves past this frame's payload without
            // keeping it; the cast requires source to be an okio Buffer, or a ClassCastException
            // is thrown.
            @Throws(IOException::class)
            override fun onData(streamId: Int, source: BufferedSource, byteCount: Int, last: Boolean): Boolean {
                (source as Buffer).skip(byteCount.toLong())
                return true
            }
        }
    }
}
