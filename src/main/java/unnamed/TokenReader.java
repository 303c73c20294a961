package unnamed;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

// Reads the session token setting into the shared reference and wakes the thread waiting on it.
public final class TokenReader implements Runnable {
    public final TokenSource source;
    public final AtomicReference result;

    @Override
    public final void run() {
        // The lock on result is required to call notify on it.
        synchronized (this.result) {
            try {
                AtomicReference result = this.result;
                TokenSource source = this.source;
                ContextHolder contextHolder = source.holder.context;
                SessionRecord record = source.getSessionRecord();
                record.ensureInitialized();
                String token = record.token;
                Objects.requireNonNull(contextHolder);
                Setting setting = Settings.SESSION_TOKEN;
                // Without a stored token the setting is read with null; otherwise with
                // prefs.getString(token, setting.name).
                result.set(token == null
                        ? (String) setting.get(null)
                        : (String) setting.get(contextHolder.prefs.getString(token, setting.name)));
            } finally {
                // Placed in finally so the waiting thread wakes even when reading throws; result
                // is then left as it was.
                this.result.notify();
            }
        }
    }

    public TokenReader(TokenSource source, AtomicReference result) {
        this.source = source;
        this.result = result;
    }
}
