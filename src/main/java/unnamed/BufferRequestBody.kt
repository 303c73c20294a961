package unnamed

import java.io.IOException
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.ByteString

class BufferRequestBody(val body: ByteString, val mediaType: MediaType) : RequestBody() {
    /**
     * The long value here is just body.size widened from an int.
     */
    override fun contentLength(): Long {
        return body.size.toLong()
    }

    override fun contentType(): MediaType? {
        return this.mediaType
    }

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        sink.write(body)
    }
}
