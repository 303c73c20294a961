/*
 * Bridges a Maybe-style source to an Observer. onSuccess passes the value to the inherited
 * complete, onError goes to the inherited error, and an empty completion calls downstream
 * onComplete directly. onSubscribe stores the upstream only when validate accepts it, then hands
 * this object downstream as its Disposable. Disposing runs the inherited dispose and then disposes
 * upstream.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.MaybeObserver;
import io.reactivex.Observer;

public final class SingleDisposableObserver<T> extends DeferredScalarObserver<T> implements MaybeObserver<T> {


    private static final long serialVersionUID = 7603343402964826922L;

    public Disposable upstream;

    public SingleDisposableObserver(Observer<? super T> actual) {
        super(actual);
    }

    @Override
    public void dispose() {
        super.dispose();
        this.upstream.dispose();
    }

    @Override
    public void onComplete() {
        // complete only if none of the state bits 0x36 is set yet
        if ((get() & 0x36) == 0) {
            lazySet(2);
            downstream.onComplete();
        }
    }

    @Override
    public void onError(Throwable e) {
        error(e);
    }

    @Override
    public void onSubscribe(Disposable s) {
        if (DisposableHelper.validate(this.upstream,s)) {
            this.upstream = s;
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onSuccess(T value) {
        complete(value);
    }
}
