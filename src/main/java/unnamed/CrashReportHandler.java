package unnamed;

import java.util.Date;

public class CrashReportHandler implements UncaughtHandler.CrashListener {
    public final CrashController controller;
    
    public CrashReportHandler(final CrashController controller) {
        this.controller = controller;
    }
    
    public void handleUncaughtException(final CrashSettings settings, final Thread thread, final Throwable t) {
        final CrashController controller = this.controller;
        synchronized (controller) {
            final CrashLogger logger = CrashLogger.DEFAULT;
            final String message = "Crashlytics is handling uncaught exception \"" + t + "\" from thread " + thread.getName();
            logger.isLoggable(3);
            final Date date = new Date();
            final AsyncResult result = controller.worker.submit(new CrashWriteTask(controller, date, t, thread, settings));
            try {
                TaskUtils.await(result);
            } catch (Exception e) {
                // Failures while waiting for the crash write are ignored.
            }
        }
    }
}
