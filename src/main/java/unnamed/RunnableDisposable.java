/*
 * Disposable that holds a non-null value and, on the first dispose, clears it and runs it as a
 * Runnable; being disposed means the reference is null.
 */
package unnamed;

import io.reactivex.disposables.Disposable;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public abstract class RunnableDisposable<T> extends AtomicReference<T> implements Disposable {
    private static final long serialVersionUID = 6537757548749041217L;

    public RunnableDisposable(T value) {
        super(Objects.requireNonNull(value, "value is null"));
    }

    public final boolean isDisposed() {
        return get() == null;
    }

    @Override
    public final void dispose() {
        // getAndSet lets only one of several concurrent dispose calls obtain the value, so it runs
        // at most once.
        if (get() != null) {
            T o = getAndSet(null);
            if (o != null) {
                ((Runnable) o).run();
            }
        }
    }
}
