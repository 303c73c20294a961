/*
 * Runnable that resets the owner to the captured timestamp and then issues a request to the
 * owner's component, passing a new empty AtomicReference.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ResetSessionTask implements Runnable {
    public final TokenSource owner;
    public final long timestamp;

    public ResetSessionTask(TokenSource owner, long timestamp) {
        this.owner = owner;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        this.owner.reset(this.timestamp, true);
        this.owner.component().request(new AtomicReference());
    }
}
