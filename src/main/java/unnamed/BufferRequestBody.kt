package unnamed

import java.io.IOException

class BufferRequestBody(val body: ta2, val mediaType: o62) : v62() {
    /**
     * The long value here is just body.j() widened from an int.
     */
    override fun contentLength(): Long {
        return body.j().toLong()
    }

    override fun contentType(): o62? {
        return this.mediaType
    }

    @Throws(IOException::class)
    override fun writeTo(sink: ra2) {
        sink.I(body)
    }
}
