/*
 * Handles a source whose single value can be read at once through Callable: the value is mapped,
 * and the resulting MaybeSource is subscribed with the observer directly. A true result means the
 * observer has been given its events, or will be given them.
 */
package unnamed;

import io.reactivex.MaybeSource;
import io.reactivex.Observer;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.operators.maybe.MaybeToObservable;
import java.util.concurrent.Callable;
import java.util.Objects;

/**
 * RxJava's ScalarXMapZHelper.tryAsMaybe (package-private there): a source that holds one value at
 * assembly maps it at once, so FlatMapMaybeObservable.java need not subscribe to it.
 */
public final class ScalarMapHelper {
    private ScalarMapHelper() {
    }

    @SuppressWarnings("unchecked")
    public static <T, R> boolean trySubscribeScalar(Object source,
            Function<? super T, ? extends MaybeSource<? extends R>> mapper, Observer<? super R> observer) {
        // Any other source returns false, leaving the caller to subscribe normally.
        if (!(source instanceof Callable)) {
            return false;
        }
        MaybeSource<? extends R> maybeSource = null;
        try {
            T item = ((Callable<T>) source).call();
            // A null value means an empty source, so the observer just completes.
            if (item != null) {
                maybeSource = Objects.requireNonNull(mapper.apply(item), "The mapper returned a null MaybeSource");
            }
        } catch (Throwable ex) {
            // Fatal errors are rethrown; any other failure of call or mapper becomes onError.
            Exceptions.throwIfFatal(ex);
            EmptyDisposable.error(ex, observer);
            return true;
        }
        if (maybeSource == null) {
            EmptyDisposable.complete(observer);
        } else {
            maybeSource.subscribe(MaybeToObservable.create(observer));
        }
        return true;
    }
}
