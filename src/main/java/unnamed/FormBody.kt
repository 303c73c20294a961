package unnamed

import java.nio.charset.Charset

class FormBody(
        encodedNames: List<String>,
        encodedValues: List<String>
) : v62() {
    private val encodedNames: List<String> = c72.x(encodedNames)
    private val encodedValues: List<String> = c72.x(encodedValues)

    override fun contentType(): o62 {
        return CONTENT_TYPE
    }

    /**
     * The length comes from encoding into a throwaway buffer, so it matches what writeTo emits.
     */
    override fun contentLength(): Long = writeOrCountBytes(null, true)

    /** Writes the encoded pairs to [sink], or only counts their bytes when [countBytes] is set. */
    fun writeOrCountBytes(sink: ra2?, countBytes: Boolean): Long {
        var byteCount = 0L

        // When counting, the sink is ignored and may be null; when writing it must not be.
        val buffer: pa2 = if (countBytes) pa2() else sink!!.e()

        var i = 0
        val size = encodedNames.size
        // Values are read by name index, so encodedValues needs at least as many entries as
        // encodedNames.
        while (i < size) {
            // Pairs are joined as name=value with '&' between, e.g. a=1&b=2, written as already
            // encoded.
            if (i > 0) buffer.d0('&'.code)
            buffer.j0(encodedNames[i])
            buffer.d0('='.code)
            buffer.j0(encodedValues[i])
            i++
        }

        if (countBytes) {
            byteCount = buffer.e
            buffer.c(byteCount)
        }

        // When writing rather than counting, this returns 0.
        return byteCount
    }

    override fun writeTo(sink: ra2) {
        writeOrCountBytes(sink, false)
    }

    class Builder @JvmOverloads constructor(
            private val charset: Charset? = null
    ) {
        private val names: MutableList<String> = ArrayList()
        private val values: MutableList<String> = ArrayList()
    }

    companion object {
        private val CONTENT_TYPE: o62 = o62.f.a("application/x-www-form-urlencoded")
    }
}
