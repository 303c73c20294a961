/*
 * Deferred task that records a screen transition. It strips the screen name and class keys from
 * the caller's bundle, sanitizes the remaining parameters as a screen_view event, and passes them
 * to the session cache with both screens and the timestamp.
 */
package unnamed;

import android.os.Bundle;

import java.util.Objects;

public final class ScreenViewTask implements Runnable {
    public final SessionCache analytics;
    public final Bundle bundle;
    public final Screen fromScreen;
    public final Screen toScreen;
    public final long timestamp;

    public ScreenViewTask(SessionCache analytics, Bundle bundle, Screen fromScreen, Screen toScreen, long timestamp) {
        this.analytics = analytics;
        this.bundle = bundle;
        this.fromScreen = fromScreen;
        this.toScreen = toScreen;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        SessionCache analytics = this.analytics;
        Bundle bundle = this.bundle;
        Screen fromScreen = this.fromScreen;
        Screen toScreen = this.toScreen;
        long timestamp = this.timestamp;
        // requireNonNull makes a missing analytics object fail with a NullPointerException before
        // the bundle is touched.
        Objects.requireNonNull(analytics);
        // A null bundle is allowed and skips the removal; the keys are removed from the caller's
        // Bundle object itself.
        if (bundle != null) {
            bundle.remove("screen_name");
            bundle.remove("screen_class");
        }

        Bundle params = analytics.utils().sanitizeParams(null, "screen_view", bundle, null, true);
        analytics.logScreenTransition(fromScreen, toScreen, timestamp, true, params);
    }
}
