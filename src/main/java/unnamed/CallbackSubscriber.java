/*
 * Observer that feeds each item to a predicate and ends the stream itself once the predicate
 * rejects an item or throws. It holds the upstream Disposable in its own AtomicReference, so
 * dispose and isDisposed act on that single slot. A plain done flag lets onComplete and onError
 * run their callbacks at most once. Errors that can no longer be delivered go to the global
 * RxJavaPlugins handler.
 */
package unnamed;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.Observer;
import io.reactivex.functions.Predicate;
import io.reactivex.plugins.RxJavaPlugins;

import io.reactivex.exceptions.CompositeException;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Passes items to a predicate until it returns false, then completes.
 */
public final class CallbackSubscriber<T> extends AtomicReference<Disposable>
        implements Observer<T>, Disposable {


    private static final long serialVersionUID = -4403180040475402120L;

    public final Predicate<? super T> observer;
    public final Consumer<? super Throwable> onErrorConsumer;
    public final Action onCompleteAction;

    /**
     * Set before either terminal callback runs, so that afterwards onNext and onComplete are
     * ignored and onError is rerouted to the global handler.
     */
    public boolean done;

    public CallbackSubscriber(Predicate<? super T> observer,
                              Consumer<? super Throwable> onErrorConsumer, Action onCompleteAction) {
        this.observer = observer;
        this.onErrorConsumer = onErrorConsumer;
        this.onCompleteAction = onCompleteAction;
    }


    @Override
    public boolean isDisposed() {
        return DisposableHelper.isDisposed(get());
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        done = true;

        try {
            // The completion action runs whether the upstream completed or the predicate stopped
            // the stream.
            onCompleteAction.run();
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            // A failing completion action has nowhere downstream to go, so it is reported globally
            // after fatal errors are rethrown.
            RxJavaPlugins.onError(ex);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (done) {
            RxJavaPlugins.onError(e);
            return;
        }

        done = true;
        try {
            onErrorConsumer.accept(e);
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            // Both the original error and the consumer's own failure are kept together in one
            // CompositeException.
            RxJavaPlugins.onError(new CompositeException(e, ex));
        }
    }

    @Override
    public void onNext(T t) {
        if (done) {
            return;
        }

        boolean b;
        try {
            b = observer.test(t);
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            // Upstream is disposed first so no further items arrive while the predicate's
            // exception is handled as the stream error.
            DisposableHelper.dispose(this);
            onError(ex);
            return;
        }

        // For example, with the predicate x < 3 over 1, 2, 3, items 1 and 2 pass, and item 3
        // disposes upstream and runs onComplete.
        if (!b) {
            DisposableHelper.dispose(this);
            onComplete();
        }
    }

    @Override
    public void onSubscribe(Disposable s) {
        // A second Disposable is not stored; setOnce disposes it instead.
        DisposableHelper.setOnce(this, s);
    }
}
