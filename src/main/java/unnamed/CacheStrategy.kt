package unnamed

import java.net.HttpURLConnection
import java.util.Date
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.toNonNegativeInt

/**
 * A null networkRequest or cacheResponse marks that source as unused.
 */
class CacheStrategy(
    val networkRequest: Request?,
    val cacheResponse: Response?
) {

    /**
     * Reads the cached response's timing and validator headers once, at construction.
     */
    class CacheStrategyFactory(
            private val nowMillis:Long,
            private val request: Request,
            private val cacheResponse: Response?
    ) {
        /** The server's time when the cached response was served, if known. */
        private var servedDate: Date? = null
        /**
         * Raw header text is kept even when the parsed date is null.
         */
        private var servedDateString: String? = null

        /** The last modified date of the cached response, if known. */
        private var lastModified: Date? = null
        private var lastModifiedString: String? = null

        /** The expiration date of the cached response, if known. */
        private var expires: Date? = null

        /** Timestamp when the cached request was sent. */
        private var sentRequestMillis = 0L

        /** Timestamp when the cached response was received. */
        private var receivedResponseMillis = 0L

        /** ETag of the cached response. */
        private var etag: String? = null

        /** Age of the cached response. */
        private var ageSeconds = -1

        /**
         * With no cached response every field keeps its default: nulls, zero timestamps, age -1.
         */
        init {
            if (cacheResponse != null) {
                this.sentRequestMillis = cacheResponse.sentRequestAtMillis
                this.receivedResponseMillis = cacheResponse.receivedResponseAtMillis

                val headers = cacheResponse.headers
                // Header names match case-insensitively; a repeated header overwrites, so its last
                // value wins.
                for (i in 0 until headers.size) {
                    val fieldName = headers.name(i)
                    val value = headers.value(i)
                    when {
                        fieldName.equals("Date", ignoreCase = true) -> {
                            // An unparseable date yields null.
                            servedDate = value.toHttpDateOrNull()
                            servedDateString = value
                        }
                        fieldName.equals("Expires", ignoreCase = true) -> {
                            expires = value.toHttpDateOrNull()
                        }
                        fieldName.equals("Last-Modified", ignoreCase = true) -> {
                            lastModified = value.toHttpDateOrNull()
                            lastModifiedString = value
                        }
                        fieldName.equals("ETag", ignoreCase = true) -> {
                            etag = value
                        }
                        fieldName.equals("Age", ignoreCase = true) -> {
                            // A non-numeric Age stays -1, meaning no usable age; a negative one
                            // becomes 0, an oversized one is capped at Int.MAX_VALUE.
                            ageSeconds = value.toNonNegativeInt(-1)
                        }
                    }
                }
            }
        }
    }

    companion object {
        /** Returns true if `response` can be stored to later serve another request. */
        fun isCacheable(response: Response, request: Request): Boolean {
            // Only some response codes can be cached
            when (response.code) {
                // 308 is written as a literal because HttpURLConnection has no constant for it.
                HttpURLConnection.HTTP_OK,
                HttpURLConnection.HTTP_NOT_AUTHORITATIVE,
                HttpURLConnection.HTTP_NO_CONTENT,
                HttpURLConnection.HTTP_MULT_CHOICE,
                HttpURLConnection.HTTP_MOVED_PERM,
                HttpURLConnection.HTTP_NOT_FOUND,
                HttpURLConnection.HTTP_BAD_METHOD,
                HttpURLConnection.HTTP_GONE,
                HttpURLConnection.HTTP_REQ_TOO_LONG,
                HttpURLConnection.HTTP_NOT_IMPLEMENTED,
                308 -> {
                    // These codes can be cached unless headers forbid it.
                }

                // 302 and 307 need explicit freshness or visibility. Example: a 302 carrying
                // "max-age=60" passes to the no-store check; a bare 302 is rejected.
                HttpURLConnection.HTTP_MOVED_TEMP,
                307 -> {
                    // These codes can only be cached with the right response headers.
                    if (response.header("Expires") == null &&
                        response.cacheControl.maxAgeSeconds == -1 &&
                        !response.cacheControl.isPublic &&
                        !response.cacheControl.isPrivate
                    ) {
                        // Only reached when Expires, max-age, public and private are all absent.
                        return false
                    }
                }

                else -> {
                    // All other codes cannot be cached.
                    return false
                }
            }

            // A 'no-store' directive on request or response prevents the response from being cached.
            return !response.cacheControl.noStore && !request.cacheControl.noStore
        }
    }
}
