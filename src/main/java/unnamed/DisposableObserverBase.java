package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.Observer;

import java.util.Objects;

/**
 * Abstract base class for a {@link Observer} that keeps its upstream {@link Disposable}.
 * @param <T> the value type received
 */
public abstract class DisposableObserverBase<T> implements Observer<T> {
    /** The upstream disposable. */
    public Disposable upstream;

    @Override
    public final void onSubscribe(Disposable d) {
        Disposable u = upstream;
        Class observerClass = getClass();
        MappingFunction<Object, Object> mappingFunction = ObjectHelper.IDENTITY;
        Objects.requireNonNull(d, "next is null");
        boolean success;
        // Only the first disposable is kept; any later one is disposed at once.
        if (u != null) {
            success = false;
            d.dispose();
            // A leftover DISPOSED marker is not reported as a double subscription.
            if (u != DisposableHelper.DISPOSED) {
                    ExceptionReporter.reportDoubleSubscription(observerClass);
                }
        } else {
            success = true;
        }
        if (success) {
            upstream = d;
        }

    }

}
