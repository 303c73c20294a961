package unnamed

import okio.ForwardingSource
import okio.Source

class ClosableSnapshotSource(
    val entry: DiskLruCache.Entry,
    val cleanEntry: Source,
    delegate: Source
) : ForwardingSource(delegate) {
    var closed = false

    override fun close() {
        super.close()
        // The flag makes repeated close calls decrement lockCount only once.
        if (!closed) {
            closed = true
            synchronized(entry.cache) {
                // Under the cache lock, the entry is removed once the last lock is released and it
                // is a zombie (removed from the cache while it was being read).
                if (--entry.lockCount == 0 && entry.zombie) {
                    entry.cache.removeEntry(entry)
                }
            }
        }
    }
}
