/*
 * Holds up to SIZE bytes as one node of a circular doubly linked list, readable from pos up to
 * limit. sharedCopy lets segments share one array; only owners are written into, and shared sinks
 * are never compacted.
 */
package unnamed

class Segment {
    @JvmField val data: ByteArray

    @JvmField var pos = 0

    @JvmField var limit = 0

    @JvmField var shared = false

    @JvmField var owner = false

    @JvmField var next: Segment? = null

    @JvmField var prev: Segment? = null

    constructor() {
        this.data = ByteArray(SIZE)
        this.owner = true
        this.shared = false
    }

    constructor(data: ByteArray, pos: Int, limit: Int, shared: Boolean, owner: Boolean) {
        this.data = data
        this.pos = pos
        this.limit = limit
        this.shared = shared
        this.owner = owner
    }

    /**
     * Unlinks this node and returns its successor, or null if next pointed to itself, meaning it
     * was the only node.
     */
    fun pop(): Segment? {
        val result = if (next !== this) next else null
        prev!!.next = next
        next!!.prev = prev
        next = null
        prev = null
        return result
    }

    fun push(segment: Segment): Segment {
        segment.prev = this
        segment.next = this.next
        next!!.prev = segment
        next = segment
        return segment
    }

    fun sharedCopy(): Segment {
        shared = true
        return Segment(data, pos, limit, true, false)
    }

    /**
     * If the bytes don't fit after sink.limit, the sink's unread bytes first shift to index 0.
     * With pos 4000, limit 8000 and byteCount 1000, 8000 + 1000 - 4000 = 5000, which is at most
     * 8192, so limit becomes 5000.
     */
    fun writeTo(sink: Segment, byteCount: Int) {
        check(sink.owner) { "only owner can write" }
        if (sink.limit + byteCount > SIZE) {

            if (sink.shared) {
                throw IllegalArgumentException()
            }
            if (sink.limit + byteCount - sink.pos > SIZE) {
                throw IllegalArgumentException()
            }
            sink.data.copyInto(sink.data, 0, sink.pos, sink.limit)
            sink.limit -= sink.pos
            sink.pos = 0
        }

        data.copyInto(sink.data, sink.limit, pos, pos + byteCount)
        sink.limit += byteCount
        pos += byteCount
    }

    companion object {
        const val SIZE: Int = 8192
    }
}
