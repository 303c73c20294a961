/*
 * Forwards the source Observable's items and errors, and on the source's first completion
 * subscribes the same observer to a MaybeSource, emitting its success value and completing. The
 * observer's AtomicReference holds whichever Disposable is current, the source's before the switch
 * and the MaybeSource's after, so disposing it cancels whichever phase is running.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.MaybeObserver;
import io.reactivex.MaybeSource;
import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.concurrent.atomic.AtomicReference;

public final class ObservableSwitchIfEmpty<T> extends UpstreamObservable<T, T> {

    public final MaybeSource<? extends T> other;

    public ObservableSwitchIfEmpty(Observable<T> source, MaybeSource<? extends T> other) {
        super(source);
        this.other = other;
    }

    @Override
    public void subscribeActual(Observer<? super T> t) {
        source.subscribe(new SwitchIfEmptyObserver<T>(t, other));
    }

    public static final class SwitchIfEmptyObserver<T> extends AtomicReference<Disposable>
            implements Observer <T>, MaybeObserver<T>, Disposable {

        private static final long serialVersionUID = -1953724749712440952L;

        public final Observer <? super T> downstream;

        public MaybeSource <? extends T> other;

        public boolean switched;

        public SwitchIfEmptyObserver(Observer <? super T> actual, MaybeSource <? extends T> other) {
            this.downstream = actual;
            this.other = other;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // setOnce refuses a second Disposable, which is why onComplete clears the reference
            // before subscribing to the MaybeSource.
            if (DisposableHelper.setOnce(this, d)) {
                // After the switch downstream already holds this observer, so it is not announced
                // a second time.
                if (!switched) {
                    downstream.onSubscribe(this);
                }
            }
        }

        @Override
        public void onNext(T t) {
            downstream.onNext(t);
        }

        @Override
        public void onError(Throwable t) {
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            // A second onComplete can only come from the MaybeSource finishing without a value.
            if (switched) {
                downstream.onComplete();
            } else {
                switched = true;
                // Clearing the source's Disposable lets the MaybeSource's onSubscribe pass
                // setOnce; other is nulled so it is not retained.
                DisposableHelper.replace(this, null);
                MaybeSource <? extends T> o = other;
                other = null;
                o.subscribe(this);
            }
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed(get());
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
        }

        /**
         * A success value ends the stream: it is emitted and downstream completes at once.
         */
        @Override
        public void onSuccess(T t) {
            downstream.onNext(t);
            downstream.onComplete();
        }
    }
}
