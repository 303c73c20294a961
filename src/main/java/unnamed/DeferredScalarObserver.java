/*
 * A thin subclass of RxJava's DeferredScalarDisposable. An observer that delivers at most one
 * value can extend it and inherit the disposable's handling of that value and of disposal.
 */
package unnamed;

import io.reactivex.Observer;
import io.reactivex.internal.observers.DeferredScalarDisposable;

/** RxJava's DeferredScalarDisposable under the name SingleDisposableObserver.java extends. */
public abstract class DeferredScalarObserver<T> extends DeferredScalarDisposable<T> {
    /**
     * The superclass chain is Serializable, so the class declares its own version id.
     */
    private static final long serialVersionUID = 1L;

    /**
     * downstream is the observer that receives the single value or the error.
     */
    public DeferredScalarObserver(Observer<? super T> downstream) {
        super(downstream);
    }
}
