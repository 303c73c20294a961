/*
 * Provides a small segmented byte buffer, a read-ahead wrapper over a Source, a byte string with
 * range checks, and thin OkHttp-facing types. Buffer keeps Segments in a circular list entered at
 * head: writes fill head.prev, and skips consume from head. A drained segment goes to
 * SegmentPool.recycle after h.pop(), and recycle's require then demands null next and prev.
 * ByteString hands range comparisons to the other operand, so a subclass's overrides decide the
 * result. The OkHttp helpers keep plain state or call public API.
 */
package unnamed

import java.io.Closeable
import java.io.EOFException
import java.io.Flushable
import java.security.MessageDigest
import java.util.Date
import javax.net.ssl.SSLSocket
import okhttp3.Headers
import okhttp3.internal.concurrent.Task
import okhttp3.internal.http2.Http2Stream
import okhttp3.internal.http2.Http2Writer
import okhttp3.internal.http2.PushObserver
import okhttp3.internal.http2.Settings
import okhttp3.internal.platform.android.AndroidSocketAdapter
import okhttp3.internal.platform.android.SocketAdapter

// What the okio and OkHttp copies in unnamed/ stand on: the parts the libraries keep internal or
// private, written here with only the members the copies call.

// ---- okio: the copies Timeout.kt, AsyncWatchdogTimeout.kt and Segment.kt, with the Buffer and the
// ---- source/sink interfaces typed over them (okio keeps Buffer.head, Segment and SegmentPool internal).

/** okio's Sink over the copy of Timeout (AsyncTimeoutSink.kt implements it). */
interface Sink : Closeable, Flushable {
    fun write(source: Buffer, byteCount: Long)

    fun timeout(): Timeout
}

/** okio's Source over the copies (InflaterSource.kt implements it). */
interface Source : Closeable {
    fun read(sink: Buffer, byteCount: Long): Long

    fun timeout(): Timeout
}

/** The members of okio's BufferedSource that InflaterSource.kt calls. */
interface BufferedSource : Closeable {
    val buffer: Buffer

    fun exhausted(): Boolean

    fun skip(byteCount: Long)

    fun timeout(): Timeout
}

/** okio's `Source.buffer()`: reads ahead from this source into its own [Buffer]. */
fun Source.buffer(): BufferedSource {
    // Captured because inside the object expression below, this refers to the new BufferedSource,
    // not the wrapped source.
    val source = this
    return object : BufferedSource {
        override val buffer = Buffer()

        /**
         * Returns false at once if bytes are buffered. Otherwise it reads up to Segment.SIZE bytes
         * and is true only when the source answers -1. A read of 0 also gives false, and any bytes
         * read stay buffered.
         */
        override fun exhausted(): Boolean = buffer.size == 0L && source.read(buffer, Segment.SIZE.toLong()) == -1L

        override fun skip(byteCount: Long) {
            var left = byteCount
            // Example: skip(10) with 4 bytes buffered drops those 4, then exhausted() refills and
            // the next pass takes min(6, new size). If the source ends first, EOFException is
            // thrown.
            while (left > 0L) {
                if (exhausted()) throw EOFException()
                val n = minOf(left, buffer.size)
                buffer.skip(n)
                left -= n
            }
        }

        override fun timeout(): Timeout = source.timeout()

        override fun close() = source.close()
    }
}

/** okio's Buffer: a circular list of the copy's [Segment]s. */
class Buffer {
    /**
     * Entry to the circular list: head.prev is the tail, and null means no segments.
     */
    @JvmField var head: Segment? = null

    @JvmField var size: Long = 0L

    /** The tail segment, with room for at least [minimumCapacity] bytes. */
    fun writableSegment(minimumCapacity: Int): Segment {
        require(minimumCapacity >= 1 && minimumCapacity <= Segment.SIZE) { "unexpected capacity" }
        // An empty buffer gets one new segment linked to itself both ways, which becomes head and
        // is returned as the tail.
        val h = head ?: return SegmentPool.take().also { it.prev = it; it.next = it; head = it }
        val tail = h.prev!!
        // A new segment is pushed when the tail's owner flag is false or the request does not fit.
        // For example, limit SIZE - 2 with minimumCapacity 4 gives SIZE + 2 > SIZE, while
        // minimumCapacity 2 reuses the tail.
        return if (tail.limit + minimumCapacity > Segment.SIZE || !tail.owner) tail.push(SegmentPool.take()) else tail
    }

    fun write(source: ByteArray, offset: Int, byteCount: Int) {
        var pos = offset
        val limit = offset + byteCount
        while (pos < limit) {
            val tail = writableSegment(1)
            // Copies as much as fits: with 5 bytes left and 3 free in the tail, n is 3, and the
            // next pass gets a new segment for the other 2.
            val n = minOf(limit - pos, Segment.SIZE - tail.limit)
            source.copyInto(tail.data, tail.limit, pos, pos + n)
            pos += n
            tail.limit += n
        }
        size += byteCount.toLong()
    }

    fun skip(byteCount: Long) {
        var left = byteCount
        while (left > 0L) {
            val h = head ?: throw EOFException()
            val n = minOf(left, (h.limit - h.pos).toLong()).toInt()
            size -= n.toLong()
            left -= n.toLong()
            h.pos += n
            // A fully read head is replaced by whatever pop returns and handed to recycle; a
            // partly read head stays, with pos advanced.
            if (h.pos == h.limit) {
                head = h.pop()
                SegmentPool.recycle(h)
            }
        }
    }
}

/** okio's SegmentPool; this one keeps no pool: a segment is taken new and left to the collector. */
object SegmentPool {
    fun take(): Segment = Segment()

    fun recycle(segment: Segment) {
        // A segment that is still linked (next or prev non-null) fails with
        // IllegalArgumentException; otherwise nothing happens.
        require(segment.next == null && segment.prev == null)
    }
}

/** okio's ByteString as SegmentedByteString.kt extends it (okio's constructor and the members it overrides are internal). */
open class ByteString(private val data: ByteArray) {
    /** The cached hash code; 0 until computed. */
    @JvmField var hash: Int = 0

    /**
     * Returns the backing array itself, so writes through it change this string and leave any
     * cached hash stale.
     */
    fun internalArray(): ByteArray = data

    open fun utf8(): String = String(data, Charsets.UTF_8)

    open fun base64(): String = okio.ByteString.of(*data).base64()

    open fun digest(algorithm: String): ByteString = ByteString(MessageDigest.getInstance(algorithm).digest(data))

    open fun size(): Int = data.size

    open fun toByteArray(): ByteArray = data.copyOf()

    open fun getByte(pos: Int): Byte = data[pos]

    /**
     * Swaps roles and calls the other string's array overload with this one's raw bytes, so a
     * subclass's override of that form decides.
     */
    open fun rangeEquals(offset: Int, other: ByteString, otherOffset: Int, byteCount: Int): Boolean =
        other.rangeEquals(otherOffset, data, offset, byteCount)

    open fun rangeEquals(offset: Int, other: ByteArray, otherOffset: Int, byteCount: Int): Boolean =
        offset >= 0 && offset <= data.size - byteCount && otherOffset >= 0 && otherOffset <= other.size - byteCount &&
            ViewUtils.arrayRangeEquals(data, offset, other, otherOffset, byteCount)

    open fun toAsciiLowercase(): ByteString = ByteString(okio.ByteString.of(*data).toAsciiLowercase().toByteArray())

    open fun write(buffer: Buffer, offset: Int, byteCount: Int) = buffer.write(data, offset, byteCount)

    override fun equals(other: Any?): Boolean =
        other === this || other is ByteString && other.size() == data.size && other.rangeEquals(0, data, 0, data.size)

    /**
     * 0 marks a hash not yet computed, so an array whose content hash really is 0 is hashed again
     * on every call.
     */
    override fun hashCode(): Int = if (hash != 0) hash else data.contentHashCode().also { hash = it }

    override fun toString(): String = okio.ByteString.of(*data).toString()

    companion object {
        @JvmField val EMPTY = ByteString(ByteArray(0))
    }
}

/** okio's checkOffsetAndCount (internal in okio). */
fun Utils.checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
    // The infix or binds tighter than <, so this tests (offset or byteCount) < 0, which is
    // negative when either value is. Example: size 10, offset 4, byteCount 7 throws because 10 - 4
    // < 7, while byteCount 6 passes.
    if (offset or byteCount < 0 || offset > size || size - offset < byteCount) {
        throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
    }
}

fun ViewUtils.checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) = Utils.checkOffsetAndCount(size, offset, byteCount)

/** okio's arrayRangeEquals (internal in okio). */
fun ViewUtils.arrayRangeEquals(a: ByteArray, aOffset: Int, b: ByteArray, bOffset: Int, byteCount: Int): Boolean =
    (0 until byteCount).all { a[it + aOffset] == b[it + bOffset] }

/** okio's segmentIndex: the segment of [string] that holds byte [pos] (binary search over the directory). */
internal fun ViewUtils.segmentIndex(string: SegmentedByteString, pos: Int): Int {
    // A hit returns the index whose entry equals pos + 1. A miss returns -(insertion point) - 1,
    // which inv() turns back into the insertion point. Example: for entries [3, 8], pos 2 finds
    // index 0; pos 3 searches 4, gets -2, and inv() gives 1.
    val i = string.directory.binarySearch(pos + 1, 0, string.segments.size)
    return if (i >= 0) i else i.inv()
}

// ---- OkHttp: the parts its copies call that OkHttp keeps internal or private.

/** OkHttp's HTTP date parsing (internal there), through the public Headers.getDate. */
fun String.toHttpDateOrNull(): Date? = Headers.headersOf("Date", this).getDate("Date")

/** OkHttp's AndroidSocketAdapter built for a socket class found at run time. */
fun OpenSslSocketAdapter(socketClass: Class<*>): SocketAdapter {
    // The cast to a generic Class type is not checked at run time, so nothing here verifies that
    // socketClass is an SSLSocket type.
    @Suppress("UNCHECKED_CAST")
    return AndroidSocketAdapter(socketClass as Class<in SSLSocket>)
}

/** OkHttp's Task (okhttp3.internal.concurrent) as the task copies extend it: they override runOnce, run or onTimeout. */
abstract class TimeoutTaskBase(name: String?, cancelable: Boolean) : Task(name ?: "", cancelable) {
    /**
     * By default runOnce passes through run to onTimeout, so overriding any one of the three
     * works. The result is the delay in nanoseconds before the next run, where -1 means no
     * rescheduling. A null name reaches Task as an empty string.
     */
    override fun runOnce(): Long = run()

    open fun run(): Long = onTimeout()

    open fun onTimeout(): Long = -1L
}

/**
 * OkHttp's Http2Connection as the task copies reach it (RstStreamTask, TimeoutTask as Connection,
 * ResultDispatchTask as Session): OkHttp keeps pushObserver private and streams and listener internal.
 */
class Http2Connection(val pushObserver: PushObserver, val writer: Http2Writer, val listener: Listener) {
    val streams: MutableMap<Int, Http2Stream> = LinkedHashMap()

    fun ping(reply: Boolean, payload1: Int, payload2: Int) = writer.ping(reply, payload1, payload2)

    interface Listener {
        fun onSettings(connection: Http2Connection, settings: Settings)
    }

    /** The connection's reader task; [parent] is the connection it reads for. */
    class Reader(val parent: Http2Connection)
}

/** OkHttp's DiskLruCache and its Entry as ClosableSnapshotSource.kt reads them (their counters are internal there). */
class DiskLruCache {
    val entries: MutableMap<String, Entry> = LinkedHashMap()

    /**
     * Removes by key alone and returns true only if a value was present, even if that value is a
     * different Entry with the same key.
     */
    fun removeEntry(entry: Entry): Boolean = entries.remove(entry.key) != null

    class Entry(val cache: DiskLruCache, val key: String) {
        var lockCount = 0
        var readable = false
        var zombie = false
    }
}

/** RealConnection's TLS handshake as PeerCertificatesLambda.kt reads it (the field is private in OkHttp). */
class CertificateHolder(@JvmField var handshake: okhttp3.Handshake? = null)

/** OkHttp's logging-interceptor (not on the class path) at its default level, NONE: passes each call through. */
class LoggingInterceptor : okhttp3.Interceptor {
    override fun intercept(chain: okhttp3.Interceptor.Chain): okhttp3.Response = chain.proceed(chain.request())
}

/** okio's logger, as SocketTimeout.kt logs to it. */
val okioLogger: java.util.logging.Logger = java.util.logging.Logger.getLogger("okio.Okio")

/** okio's check for the AssertionError Android throws when closing a socket fails in getsockname. */
fun AssertionError.isIgnorableCloseError(): Boolean = cause != null && message?.contains("getsockname failed") == true
