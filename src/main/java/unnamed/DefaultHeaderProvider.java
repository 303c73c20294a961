/*
 * Wraps a Glide Headers object as a HeaderProvider, passing header requests through to it. The
 * nested Builder supplies one such object built with no headers added.
 */
package unnamed;

import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.load.model.LazyHeaders;
import java.util.Map;

/** Glide's LazyHeaders as HeaderProvider.java builds it: the headers of a Glide LazyHeaders.Builder. */
public final class DefaultHeaderProvider implements HeaderProvider {
    /**
     * Supplied through the constructor and never replaced.
     */
    private final Headers headers;

    public DefaultHeaderProvider(Headers headers) {
        this.headers = headers;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Each call asks the wrapped Headers for its map, so the map is whatever that object
        // returns.
        return headers.getHeaders();
    }

    /**
     * Not a builder of the provider: it only holds a Headers instance that callers pass to the
     * constructor.
     */
    public static final class Builder {
        /** Glide's default headers (its User-Agent), built from an empty LazyHeaders.Builder. */
        public final Headers headers = new LazyHeaders.Builder().build();
    }
}
