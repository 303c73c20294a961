/*
 * Single that collects every item of an observable source into a collection and emits that
 * collection when the source completes, or emits the source's error instead. The supplier provides
 * a new collection on each subscription, so subscribers never share one. The capacity-hint
 * constructor supplies ArrayLists presized to the hint. ToCollectionObserver does the collecting
 * and passes disposal straight to the upstream.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.fuseable.FuseToObservable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.internal.operators.observable.ObservableToList;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.SingleObserver;

import java.util.Collection;
import java.util.Objects;
import java.util.concurrent.Callable;

public final class ToCollectionSingle<T, U extends Collection<? super T>> extends Single<U> implements FuseToObservable<U> {
    public final ObservableSource<T> source;
    public final Callable<U> collectionSupplier;

    @SuppressWarnings("unchecked")
    public ToCollectionSingle(ObservableSource<T> source, int defaultCapacityHint) {
        this.source = source;
        this.collectionSupplier = (Callable<U>) Functions.createArrayList(defaultCapacityHint);
    }

    public ToCollectionSingle(ObservableSource<T> source, Callable<U> collectionSupplier) {
        this.source = source;
        this.collectionSupplier = collectionSupplier;
    }

    @Override
    public Observable<U> fuseToObservable() {
        return new ObservableToList<>(source, collectionSupplier);
    }

    @Override
    public void subscribeActual(SingleObserver<? super U> t) {
        U collection;

        try {
            // A supplier that throws or returns null ends the subscription: the observer gets an
            // empty disposable and then the error, and the source is never subscribed.
            collection = Objects.requireNonNull(collectionSupplier.call(),
                    "The collectionSupplier returned a null collection. Null values are generally not allowed in 2.x operators and sources.");
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            EmptyDisposable.error(e, t);
            return;
        }

        source.subscribe(new ToCollectionObserver<>(t, collection));
    }

    public static final class ToCollectionObserver<T, U extends Collection<? super T>> implements Observer<T>, Disposable {
        public final SingleObserver<? super U> downstream;

        public Disposable upstream;

        public U collection;

        public ToCollectionObserver(SingleObserver<? super U> actual, U collection) {
            this.downstream = actual;
            this.collection = collection;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // validate accepts only the first upstream; a second onSubscribe is disposed and
            // reported instead of replacing it.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            collection.add(t);
        }

        @Override
        public void onError(Throwable t) {
            // Dropping the reference on termination releases the gathered items even while this
            // observer is still referenced.
            collection = null;
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            // The collection is handed over once and the field cleared, e.g. items a and b
            // followed by completion deliver [a, b] to onSuccess; an empty source delivers the
            // empty collection.
            U c = collection;
            collection = null;
            downstream.onSuccess(c);
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

        @Override
        public void dispose() {
            upstream.dispose();
        }
    }
}
