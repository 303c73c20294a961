/*
 * Response body built from fixed values: it reports the given length and source as they are and
 * parses the content type string into a MediaType.
 */
package unnamed

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okio.BufferedSource

class StringContentBody(
    val contentTypeValue: String?, val contentLengthValue: Long, val source: BufferedSource
) : ResponseBody() {

    override fun contentLength(): Long {
        return contentLengthValue
    }

    override fun contentType(): MediaType? {
        if (contentTypeValue != null) {
            // Gives null when the string is not a valid media type.
            return contentTypeValue.toMediaTypeOrNull()
        }
        return null
    }

    override fun source(): BufferedSource {
        return source
    }
}
