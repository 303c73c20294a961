package unnamed

class StringContentBody(
    val contentTypeValue: String?, val contentLengthValue: Long, val source: sa2
) : x62() {

    override fun contentLength(): Long {
        return contentLengthValue
    }

    override fun contentType(): o62? {
        // A null content type is returned as null instead of being parsed.
        if (contentTypeValue != null) {
            return o62.f.b(contentTypeValue)
        }
        return null
    }

    override fun source(): sa2 {
        return source
    }
}
