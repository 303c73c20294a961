/*
 * Runnable that calls clearOlderThan with its stored time on the cache's store, then sets the
 * cache's session to null.
 */
package unnamed;

public final class CacheClearTask implements Runnable {
    public final SessionCache cache;
    public final long time;

    @Override
    public final void run() {
        this.cache.getStore().clearOlderThan(this.time);
        this.cache.session = null;
    }

    public CacheClearTask(SessionCache cache, long time) {
        this.cache = cache;
        this.time = time;
    }
}
