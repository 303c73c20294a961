/*
 * Form-urlencoded request body built from names and values that are already encoded, joined as
 * name=value pairs separated by &. Length and writing share writeOrCountBytes. Length writes into
 * a scratch buffer and measures it; writeTo writes straight into the sink's buffer and ignores the
 * returned count.
 */
package unnamed

import java.nio.charset.Charset
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.internal.toImmutableList
import okio.Buffer
import okio.BufferedSink

class FormBody(
        encodedNames: List<String>,
        encodedValues: List<String>
) : RequestBody() {
    private val encodedNames: List<String> = encodedNames.toImmutableList()
    private val encodedValues: List<String> = encodedValues.toImmutableList()

    override fun contentType(): MediaType {
        return CONTENT_TYPE
    }

    override fun contentLength(): Long = writeOrCountBytes(null, true)

    /** Writes the encoded pairs to [sink], or only counts their bytes when [countBytes] is set. */
    fun writeOrCountBytes(sink: BufferedSink?, countBytes: Boolean): Long {
        var byteCount = 0L

        // When countBytes is false, the sink must be non-null or the !! throws.
        val buffer: Buffer = if (countBytes) Buffer() else sink!!.buffer

        var i = 0
        val size = encodedNames.size
        // Values are read by the name's index, so there must be at least as many values as names.
        // For example, names [a, b] and values [1, 2] give "a=1&b=2", 7 bytes; empty lists give 0.
        while (i < size) {
            if (i > 0) buffer.writeByte('&'.code)
            buffer.writeUtf8(encodedNames[i])
            buffer.writeByte('='.code)
            buffer.writeUtf8(encodedValues[i])
            i++
        }

        if (countBytes) {
            byteCount = buffer.size
            // Skipping the counted bytes empties the scratch buffer once its size is taken.
            buffer.skip(byteCount)
        }

        return byteCount
    }

    override fun writeTo(sink: BufferedSink) {
        writeOrCountBytes(sink, false)
    }

    class Builder @JvmOverloads constructor(
            private val charset: Charset? = null
    ) {
        private val names: MutableList<String> = ArrayList()
        private val values: MutableList<String> = ArrayList()
    }

    companion object {
        private val CONTENT_TYPE: MediaType = "application/x-www-form-urlencoded".toMediaType()
    }
}
