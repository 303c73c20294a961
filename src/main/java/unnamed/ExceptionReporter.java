/*
 * Routes a repeated subscription to RxJava's report, which names the consumer's class and passes
 * the error to RxJavaPlugins.onError.
 */
package unnamed;

import io.reactivex.internal.util.EndConsumerHelper;

/** RxJava's EndConsumerHelper.reportDoubleSubscription under the name DisposableObserverBase.java calls. */
public final class ExceptionReporter {
    private ExceptionReporter() {
    }

    public static void reportDoubleSubscription(Class<?> consumer) {
        EndConsumerHelper.reportDoubleSubscription(consumer);
    }
}
