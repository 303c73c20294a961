/*
 * Calls four library classes directly and checks one behaviour of each. DiskLruCache entries are
 * checked after their last snapshot source closes. InflaterSource is checked on a zero-byte read,
 * SegmentedByteString on writing a slice that spans segments, and the two SequenceEqual forms on a
 * comparer the caller passes in. The tests share no state; each builds its own objects.
 */
package ru.quasalor.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import io.reactivex.Observable;
import java.nio.charset.StandardCharsets;
import java.util.zip.Deflater;
import java.util.zip.Inflater;
import org.junit.Test;
import unnamed.Buffer;
import unnamed.ClosableSnapshotSource;
import unnamed.DiskLruCache;
import unnamed.InflaterSource;
import unnamed.SegmentedByteString;
import unnamed.SequenceEqualObservable;
import unnamed.SequenceEqualSingle;
import unnamed.Source;
import unnamed.Timeout;

/** The okio, OkHttp and RxJava copies in unnamed/ that no screen reaches, called directly. */
public class LibraryCopiesTest {

    @Test
    public void closingTheLastSnapshotSourceKeepsAHealthyEntryAndDropsAZombie() throws Exception {
        DiskLruCache cache = new DiskLruCache();
        DiskLruCache.Entry healthy = new DiskLruCache.Entry(cache, "healthy");
        DiskLruCache.Entry zombie = new DiskLruCache.Entry(cache, "zombie");
        // Both entries get the same setup: readable, a lock count of 1, and stored under their
        // key. That leaves the zombie flag set afterwards as the only difference between the two
        // closes.
        for (DiskLruCache.Entry entry : new DiskLruCache.Entry[] {healthy, zombie}) {
            entry.setReadable(true);
            entry.setLockCount(1);
            cache.getEntries().put(entry.getKey(), entry);
        }
        zombie.setZombie(true);
        // Each close releases the entry's single lock. The assertions expect the healthy entry to
        // stay in the map and the zombie to be removed.
        new ClosableSnapshotSource(healthy, new okio.Buffer(), new okio.Buffer()).close();
        new ClosableSnapshotSource(zombie, new okio.Buffer(), new okio.Buffer()).close();
        assertTrue(cache.getEntries().containsKey("healthy"));
        assertFalse(cache.getEntries().containsKey("zombie"));
    }

    /**
     * The timeout turns a read that loops forever into a failure instead of a stuck run.
     */
    @Test(timeout = 10_000)
    public void inflaterReadOfZeroBytesReturnsZero() throws Exception {
        Deflater deflater = new Deflater();
        deflater.setInput("hello".getBytes(StandardCharsets.UTF_8));
        deflater.finish();
        byte[] deflated = new byte[64];
        int length = deflater.deflate(deflated);
        // Hands over all the compressed bytes in its first read and reports end of stream (-1) on
        // every later one.
        Source source = new Source() {
            boolean read;

            @Override
            public long read(Buffer sink, long byteCount) {
                if (read) return -1L;
                read = true;
                sink.write(deflated, 0, length);
                return length;
            }

            @Override
            public Timeout timeout() {
                return new Timeout();
            }

            @Override
            public void close() {
            }
        };
        InflaterSource inflater = new InflaterSource(source, new Inflater());
        // A zero byteCount must return 0 without consuming input. The next read proves it by still
        // inflating all five bytes of "hello".
        assertEquals(0L, inflater.read(new Buffer(), 0L));
        Buffer sink = new Buffer();
        assertEquals(5L, inflater.read(sink, 100L));
    }

    @Test
    public void writingPartOfASegmentedStringGrowsTheBufferByThatPart() {
        // Two segments, "abc" and "defgh". Read in okio's directory layout, {3, 8, 0, 0} gives the
        // cumulative ends 3 and 8, then the start offsets 0 and 0 into each array.
        SegmentedByteString string = new SegmentedByteString(
                new byte[][] {"abc".getBytes(StandardCharsets.UTF_8), "defgh".getBytes(StandardCharsets.UTF_8)},
                new int[] {3, 8, 0, 0});
        Buffer buffer = new Buffer();
        // Offset 1 with count 4 is "bcde": two bytes from the first segment and two from the
        // second, so the buffer grows by exactly 4.
        string.write(buffer, 1, 4);
        assertEquals(4L, buffer.size);
    }

    @Test
    public void sequenceEqualUsesTheCallersComparer() {
        // The two sources differ only in letter case, so the results show which comparison is
        // used.
        Observable<String> lower = Observable.just("a", "b");
        Observable<String> upper = Observable.just("A", "B");
        assertTrue(new SequenceEqualSingle<String>(lower, upper, String::equalsIgnoreCase, 16).blockingGet());
        assertTrue(new SequenceEqualObservable<String>(lower, upper, String::equalsIgnoreCase, 16).blockingFirst());
        // With String::equals the same pair is unequal, so the true results above can only come
        // from the passed comparer; 16 is the buffer size argument.
        assertFalse(new SequenceEqualSingle<String>(lower, upper, String::equals, 16).blockingGet());
    }
}
