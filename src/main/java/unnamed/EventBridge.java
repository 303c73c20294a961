/*
 * Passes each received event name and bundle on to the analytics logger unchanged.
 */
package unnamed;

import android.os.Bundle;

public class EventBridge implements EventReceiver {
    public final AnalyticsLogger analytics;
    
    public EventBridge(final AnalyticsLogger analytics) {
        this.analytics = analytics;
    }
    
    @Override
    public void onEvent(final String s, final Bundle bundle) {
        // Every event uses an empty string as the first argument.
        this.analytics.logEvent("", s, bundle);
    }
}
