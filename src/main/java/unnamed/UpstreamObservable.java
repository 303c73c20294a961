/*
 * A base for Observable operators that wrap one upstream: a subclass implements subscribeActual
 * and subscribes its own Observer to source.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

/** RxJava's AbstractObservableWithUpstream (package-private there): an Observable over a [source]. */
public abstract class UpstreamObservable<T, U> extends Observable<U> {
    protected final ObservableSource<T> source;

    protected UpstreamObservable(ObservableSource<T> source) {
        this.source = source;
    }
}
