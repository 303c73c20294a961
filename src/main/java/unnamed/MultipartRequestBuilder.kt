package unnamed

import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit

internal open class MultipartRequestBuilder(
    private val serverConfig: HttpMethod,
    private val url: String,
    private val headers: Map<String, String>
) {
    /**
     * One client with a 10 second timeout is shared by every instance.
     */
    companion object {
        private val httpClient: HttpClient

        init {
            val builder = HttpClient.Builder(HttpClient())
            builder.timeoutMillis = checkDuration("timeout", 10000L, TimeUnit.MILLISECONDS)
            httpClient = HttpClient(builder)
        }
    }

    private var bodyBuilder: MultipartForm.Builder? = null
    private val extraHeaders = hashMapOf<String, String>()

    @Throws(IOException::class)
    fun execute(): HttpResult {
        val requestBuilder = HttpRequest.Builder()
        val cachePolicyBuilder = CachePolicy.Builder()
        // noStore makes the Cache-Control value tell caches to keep nothing; an empty value
        // removes the header instead.
        cachePolicyBuilder.noStore = true
        val cacheControl = cachePolicyBuilder.build().toString()
        if (cacheControl.isEmpty()) requestBuilder.removeHeader("Cache-Control")
        else requestBuilder.header("Cache-Control", cacheControl)
        val requestUrl = try {
            RequestUrl.parse(url)
        } catch (e: IllegalArgumentException) {
            null
        }
        val headerBuilder = requestUrl!!.newBuilder()
        // Entries of headers go into the URL as query parameters, not as HTTP headers.
        headers.forEach { (key, value) -> headerBuilder.addQueryParameter(key, value) }
        requestBuilder.url(headerBuilder.build())
        extraHeaders.forEach { (key, value) -> requestBuilder.header(key, value) }
        // If no field or file was added, the body is null and the request is sent without one.
        requestBuilder.method(serverConfig.name, bodyBuilder?.build())
        val response = httpClient.newCall(requestBuilder.build()).execute()
        // The whole response body is read into a string, which is null when there is no body.
        return HttpResult(response.code, response.body?.string(), response.headers)
    }

    fun addFormField(name: String, value: String): MultipartRequestBuilder {
        // The form builder is created on the first part; later parts join the same multipart body
        // in call order.
        if (bodyBuilder == null) bodyBuilder = MultipartForm.Builder().apply { setType(MultipartForm.TYPE) }
        bodyBuilder!!.addPart(MultipartForm.Part.formData(name, null, HttpBody.fromString(value, null)))
        return this
    }

    /**
     * The part carries filename and the content type from filetype; plain form fields pass null
     * for both.
     */
    fun addFilePart(name: String, filename: String, filetype: String, file: File): MultipartRequestBuilder {
        val part = HttpBody.create(ContentType.parse(filetype), file)

        if (bodyBuilder == null) bodyBuilder = MultipartForm.Builder().apply { setType(MultipartForm.TYPE) }
        bodyBuilder!!.addPart(MultipartForm.Part.formData(name, filename, part))
        return this
    }
}
