package unnamed;

import com.google.android.gms.measurement.internal.zzaq;

import java.util.concurrent.Callable;

public final class AnalyticsUploadTask implements Callable<byte[]> {
    public final AnalyticsOwner owner;
    public final zzaq event;
    public final String eventName;

    public AnalyticsUploadTask(AnalyticsOwner owner, zzaq event, String eventName) {
        this.owner = owner;
        this.event = event;
        this.eventName = eventName;
    }

    @Override
    public final byte[] call() throws Exception {
        // The service is started before its dispatcher field is read and checked, so the checks
        // run against a started service.
        this.owner.service.ensureStarted();
        AnalyticsService analyticsService = this.owner.service;
        AnalyticsService.checkComponent(analyticsService.dispatcher);
        EventDispatcher helper = analyticsService.dispatcher;
        helper.checkOnThread();
        helper.parent.verify();
        throw null;
    }
}
