/*
 * A base for streams that are both an Observable to subscribe to and a Consumer whose accept
 * pushes values to subscribers.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

/**
 * A stream that its owner feeds through {@link #accept}; it never completes or fails (a relay).
 */
public abstract class Subject<T> extends Observable<T> implements Consumer<T> {
    @Override
    public abstract void accept(T value);
}
