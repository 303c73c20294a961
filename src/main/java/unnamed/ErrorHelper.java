/*
 * Exposes one shared disposable that never reports itself disposed and whose dispose does nothing.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.EmptyDisposable;

/** RxJava's EmptyDisposable.NEVER under the name NeverObservable.java reads. */
public final class ErrorHelper {
    public static final Disposable NEVER = EmptyDisposable.NEVER;

    private ErrorHelper() {
    }
}
