/*
 * Disposable that keeps a task's Future in an atomic reference, so dispose and setFuture can race
 * without losing a cancellation. The reference is null until a future is set, then holds that
 * future or one of two sentinel tasks. Dispose swaps in INTERRUPTED and cancels any held future,
 * and a future set after that sees the sentinel and is cancelled at once.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;

public abstract class FutureDisposable extends AtomicReference<Future<?>> implements Disposable {

    public FutureDisposable(Runnable decoratedRun) {
        this.decoratedRun = decoratedRun;
    }

    @Override
    public final void dispose() {
        Future<?> f = get();

        if (f != DISPOSED && f != INTERRUPTED) {
            if (compareAndSet(f, INTERRUPTED)) {
                if (f != null) {
                    // Interruption is requested only when the caller is not the runner thread, so
                    // a task that disposes itself is not interrupted.
                    f.cancel(runner != Thread.currentThread());
                }
            }
        }
    }

    public final Runnable decoratedRun;

    public Thread runner;

    public final void setFuture(Future<?> future) {
        for (; ; ) {
            Future<?> f = get();
            if (f == DISPOSED) {
                break;
            }
            if (f == INTERRUPTED) {
                future.cancel(runner != Thread.currentThread());
                break;
            }
            if (compareAndSet(f, future)) {
                break;
            }
        }
    }

    private static final long serialVersionUID = 1811839108042568751L;

    public static final FutureTask<Void> DISPOSED = new FutureTask<>(Functions.EMPTY_RUNNABLE, null);
    public static final FutureTask<Void> INTERRUPTED = new FutureTask<>(Functions.EMPTY_RUNNABLE, null);
}
