/*
 * Decompresses bytes from a buffered source into a sink buffer with a java.util.zip.Inflater,
 * acting as an okio-style Source. Each read gives the inflater the source's head segment directly
 * and inflates into the sink's writable tail segment. It then skips from the source only the bytes
 * the inflater consumed, tracked in bufferBytesHeldByInflater. read loops until it produces bytes,
 * returns -1 at the end of the stream or when a dictionary is needed, and throws EOFException if
 * input runs out first. close ends the inflater and closes the source once.
 */
package unnamed

import java.io.EOFException
import java.io.IOException
import java.util.zip.DataFormatException
import java.util.zip.Inflater

class InflaterSource(
    private val source: BufferedSource,
    private val inflater: Inflater
) : Source {
    private var bufferBytesHeldByInflater = 0
    private var closed = false

    constructor(source: Source, inflater: Inflater) : this(source.buffer(), inflater)

    @Throws(IOException::class)
    override fun read(sink: Buffer, byteCount: Long): Long {
        while (true) {
            require(byteCount >= 0L) { "byteCount < 0: $byteCount" }
            check(!closed) { "closed" }
            val bytesInflated: Long = if (byteCount != 0L) {
                try {
                    val segment = sink.writableSegment(1)
                    // Inflate no more than byteCount and no more than the room left in the
                    // 8192-byte segment; for example, limit 8000 and byteCount 500 gives 192.
                    val maxToCopy = minOf(byteCount, (8192 - segment.limit).toLong()).toInt()
                    if (inflater.needsInput() && !source.exhausted()) {
                        val head = source.buffer.head!!
                        bufferBytesHeldByInflater = head.limit - head.pos
                        inflater.setInput(head.data, head.pos, bufferBytesHeldByInflater)
                    }
                    val inflated = inflater.inflate(segment.data, segment.limit, maxToCopy)
                    // Release consumed bytes from the source.
                    if (bufferBytesHeldByInflater != 0) {
                        // remaining is what the inflater has not yet read, so the difference is
                        // what it consumed; for example, 100 held and 30 remaining skips 70 and
                        // leaves 30 held.
                        val toRelease = bufferBytesHeldByInflater - inflater.remaining
                        bufferBytesHeldByInflater -= toRelease
                        source.skip(toRelease.toLong())
                    }
                    if (inflated > 0) {
                        segment.limit += inflated
                        sink.size += inflated.toLong()
                        inflated.toLong()
                    } else {
                        // The buffer wasn't written, release it.
                        if (segment.pos == segment.limit) {
                            sink.head = segment.pop()
                            SegmentPool.recycle(segment)
                        }
                        0L
                    }
                } catch (e: DataFormatException) {
                    throw IOException(e)
                }
            } else {
                return 0L
            }
            if (bytesInflated > 0L) return bytesInflated
            if (inflater.finished() || inflater.needsDictionary()) return -1L
            if (source.exhausted()) throw EOFException("source exhausted prematurely")
        }
    }

    override fun timeout(): Timeout = source.timeout()

    @Throws(IOException::class)
    override fun close() {
        when {
            closed -> return
            else -> {
                inflater.end()
                closed = true
                source.close()
            }
        }
    }
}
