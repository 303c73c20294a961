/*
 * Byte string whose content is spread over several byte arrays and is read through a directory
 * instead of one array. The first half of the directory holds cumulative end positions and the
 * second half holds the start offset inside each array. For example, 10 bytes from offset 2 of one
 * array plus 5 bytes from offset 0 of another give directory [10, 15, 2, 0] and size 15. Equality,
 * hashing, digests and writes to a buffer walk the segments in order. Text, base64, lowercasing
 * and toString build one flat array first.
 */
package unnamed

import java.security.MessageDigest

/**
 * Byte string split into segments. [directory] holds the cumulative end position of each
 * segment, followed by the start offset of each segment inside its byte array.
 */
internal class SegmentedByteString(
    @Transient val segments: Array<ByteArray>,
    @Transient val directory: IntArray,
) : ByteString(ByteString.EMPTY.internalArray()) {
    private fun writeReplace(): Any {
        // This class is not serializable: replace it with a serializable byte string.
        return asByteString()
    }

    /**
     * Flattens first, so each call copies all the bytes.
     */
    override fun utf8(): String {
        return asByteString().utf8()
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other is ByteString) {
            val byteString: ByteString = other
            // Matches any byte string of the same size with the same bytes, however the bytes are
            // split.
            if (byteString.size() == size() && rangeEquals(0, byteString, 0, size())) {
                return true
            }
        }
        return false
    }

    override fun digest(algorithm: String): ByteString {
        val messageDigest: MessageDigest = MessageDigest.getInstance(algorithm)
        val segmentsLength: Int = segments.size
        var s = 0
        var pos = 0
        while (s < segmentsLength) {
            // Each segment adds directory[s] minus the previous end, read from its own start
            // offset.
            val segmentOffset: Int = directory[segmentsLength + s]
            val segmentPos: Int = directory[s]
            messageDigest.update(segments[s], segmentOffset, segmentPos - pos)
            pos = segmentPos
            s++
        }
        return ByteString(messageDigest.digest())
    }

    override fun hashCode(): Int {
        // The hash is cached. Zero means not yet computed, so a content whose hash really is zero
        // is computed again on each call.
        var result: Int = hash
        if (result != 0) return result
        result = 1
        val segmentsLength: Int = segments.size
        var s = 0
        var pos = 0
        while (s < segmentsLength) {
            val segmentOffset: Int = directory[segmentsLength + s]
            val segmentPos: Int = directory[s]
            val segment: ByteArray = segments[s]
            // Limit is the start offset plus this segment's byte count; offset 2 with ends 0 then
            // 10 reads indexes 2 to 11.
            val limit: Int = segmentOffset + segmentPos - pos
            var i: Int = segmentOffset
            while (i < limit) {
                // Uses 31 * result + byte over signed bytes in order, starting from 1.
                result = 31 * result + segment[i]
                i++
            }
            pos = segmentPos
            s++
        }
        return result.also { hash = it }
    }

    override fun size(): Int {
        // The last cumulative end is the total length.
        return directory.get(segments.size - 1)
    }

    override fun base64(): String {
        return asByteString().base64()
    }

    override fun toByteArray(): ByteArray {
        return flatten()
    }

    override fun getByte(pos: Int): Byte {
        // Checks pos against the total size before any segment lookup.
        ViewUtils.checkOffsetAndCount(directory.get(segments.size - 1).toLong(), pos.toLong(), 1L)
        val s: Int = ViewUtils.segmentIndex(this, pos)
        // With ends [10, 15] and offsets [2, 0], pos 12 falls in segment 1, which starts at 10, so
        // the byte is segments[1][12 - 10 + 0].
        val segmentPos = if ((s == 0)) 0 else directory[s - 1]
        val segmentOffset: Int = directory[segments.size + s]
        val segment: ByteArray = segments[s]
        return segment[pos - segmentPos + segmentOffset]
    }

    override fun rangeEquals(
        offset: Int,
        other: ByteString,
        otherOffset: Int,
        byteCount: Int,
    ): Boolean {
        var otherOffset = otherOffset
        var offset = offset
        // An out-of-range offset returns false instead of throwing. The other string's range is
        // checked by its own rangeEquals.
        if (offset < 0 || offset > size() - byteCount) {
            return false
        }
        val limit = offset + byteCount
        var s = ViewUtils.segmentIndex(this, offset)
        while (offset < limit) {
            val segmentPos: Int = if ((s == 0)) 0 else directory[s - 1]
            val segmentLimit: Int = directory.get(s) - segmentPos
            val segmentOffset: Int = directory[segments.size + s]
            // A slice ends at the requested limit or at the end of segment s, whichever comes
            // first. Offset 8, limit 13 and segment end 10 give a slice of 2, then 3 from the next
            // segment.
            val sizeOfSlice: Int = Math.min(limit, segmentPos + segmentLimit) - offset
            // The other string compares its own range against this slice of the segment array, so
            // both sides may be segmented.
            if (!other.rangeEquals(otherOffset, segments[s], segmentOffset + (offset - segmentPos),
                    sizeOfSlice)
            ) {
                return false
            }
            otherOffset += sizeOfSlice
            offset += sizeOfSlice
            s++
        }
        return true
    }

    override fun rangeEquals(
        offset: Int,
        other: ByteArray,
        otherOffset: Int,
        byteCount: Int
    ): Boolean {
        var offset = offset
        var otherOffset = otherOffset
        // Both ranges are checked here, because the other side is a plain array with no checks of
        // its own.
        if (((offset < 0) || offset > size() - byteCount) || (otherOffset < 0) || (otherOffset > other.size - byteCount)) {
            return false
        }

        val limit = offset + byteCount
        var s = ViewUtils.segmentIndex(this, offset)
        while (offset < limit) {
            val segmentPos: Int = if ((s == 0)) 0 else directory[s - 1]
            val segmentLimit: Int = directory.get(s) - segmentPos
            val segmentOffset: Int = directory[segments.size + s]
            val sizeOfSlice: Int = Math.min(limit, segmentPos + segmentLimit) - offset
            if (!ViewUtils.arrayRangeEquals(segments[s],
                    segmentOffset + (offset - segmentPos),
                    other,
                    otherOffset,
                    sizeOfSlice)
            ) {
                return false
            }
            otherOffset += sizeOfSlice
            offset += sizeOfSlice
            s++
        }
        return true
    }

    override fun toAsciiLowercase(): ByteString {
        return asByteString().toAsciiLowercase()
    }

    /**
     * Appends the range to the buffer as shared segments, one for each source segment it touches.
     */
    override fun write(buffer: Buffer, offset: Int, byteCount: Int) {
        var offset = offset
        val limit = offset + byteCount
        var s = ViewUtils.segmentIndex(this, offset)
        while (offset < limit) {
            val segmentPos: Int = if ((s == 0)) 0 else directory[s - 1]
            val segmentLimit: Int = directory.get(s) - segmentPos
            val segmentOffset: Int = directory[segments.size + s]
            val sizeOfSlice: Int = Math.min(limit, segmentPos + segmentLimit) - offset
            val pos = segmentOffset + (offset - segmentPos)

            // The new segment shares the bytes of this segment without copying them.
            val newSegment = Segment(this.segments[s], pos, pos + sizeOfSlice, true, false)
            val head = buffer.head
            // An empty buffer gets the first segment as a circular list of one. Otherwise the
            // segment is pushed after the tail, which is head.prev.
            if (head == null) {
                newSegment.prev = newSegment
                newSegment.next = newSegment
                buffer.head = newSegment
            } else {
                val prev: Segment = head.prev!!
                prev.push(newSegment)
            }

            offset += sizeOfSlice
            s++
        }
        // The buffer size grows once by the whole count after all segments are linked.
        buffer.size += byteCount.toLong()
    }

    /**
     * Copies the used bytes of every segment, in order, into one array of the total size.
     */
    fun flatten(): ByteArray {
        val result = ByteArray(size())
        var resultPos = 0
        run {
            var s = 0
            val segmentsLength = segments.size
            var segmentPos = 0
            while (s < segmentsLength) {
                val segmentOffset: Int = directory[segmentsLength + s]
                val nextSegmentOffset: Int = directory[s]
                val segment: ByteArray = segments[s]
                // Segment size is this end minus the previous end; ends [10, 15] give 10 and then
                // 5.
                val segmentSize = nextSegmentOffset - segmentPos
                segment.copyInto(result, resultPos, segmentOffset, segmentOffset + segmentSize)
                resultPos += segmentSize
                segmentPos = nextSegmentOffset
                s++
            }
        }
        return result
    }

    fun asByteString(): ByteString {
        return ByteString(flatten())
    }

    override fun toString(): String {
        return asByteString().toString()
    }
}
