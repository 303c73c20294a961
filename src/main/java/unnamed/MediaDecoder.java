/*
 * Only gives ByteBufferInitializer a place to be named: MediaDecoder cannot be created, since its
 * one constructor is private, and the nested interface declares no methods.
 */
package unnamed;

/**
 * Glide's VideoDecoder, as far as ByteBufferMediaDataSource.java names it: its ByteBufferInitializer
 * (package-private in Glide) is the type of a parameter the data source does not read.
 */
public final class MediaDecoder {
    private MediaDecoder() {
    }

    public interface ByteBufferInitializer {
    }
}
