/*
 * Serves a ByteBuffer's bytes to Android's media framework, reporting the buffer's limit as the
 * size and copying requested ranges into the caller's array.
 */
package unnamed;

import android.media.MediaDataSource;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ByteBufferMediaDataSource extends MediaDataSource {
    public final ByteBuffer buffer;

    public ByteBufferMediaDataSource(MediaDecoder.ByteBufferInitializer dataSource, ByteBuffer byteBuffer) {
        this.buffer = byteBuffer;
    }

    @Override
    public long getSize() {
        return buffer.limit();
    }

    @Override
    public int readAt(long pos, byte[] buffer, int offset, int size) {
        // Reads at or past the limit signal end of data, so with limit 100 a read at pos 100
        // returns -1; this also keeps the int cast below exact.
        if (pos >= this.buffer.limit()) return -1;
        ((Buffer) this.buffer).position((int) pos);

        // Clamps the copy to what remains, so limit 100, pos 90 and size 32 copies and returns 10
        // bytes.
        int size1 = Math.min(size, this.buffer.remaining());
        this.buffer.get(buffer, offset, size1);
        return size1;
    }

    @Override
    public void close() {

    }
}
