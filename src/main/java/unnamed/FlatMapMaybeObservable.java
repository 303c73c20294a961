/*
 * Maps each upstream item to a MaybeSource and emits the success value of the most recent one,
 * disposing the previous inner source whenever a new item arrives. subscribeActual first offers
 * the subscription to ScalarMapHelper.trySubscribeScalar and otherwise subscribes a
 * FlatMapMaybeSubscriber, which keeps the active InnerObserver in an AtomicReference. Inner
 * observers store their value and call drain, a loop serialized by the subscriber's AtomicInteger
 * counter that delivers items and the terminal event. delayErrors decides whether a recorded error
 * ends the stream at once or waits until upstream is done and no inner source is active.
 */
package unnamed;

import io.reactivex.internal.util.AtomicThrowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.util.ExceptionHelper;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;
import io.reactivex.MaybeObserver;
import io.reactivex.MaybeSource;
import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class FlatMapMaybeObservable<T, R> extends Observable<R> {
    public final Observable<T> source;

    public final Function<? super T, ? extends MaybeSource<? extends R>> mapper;

    public final boolean delayErrors;

    public FlatMapMaybeObservable(Observable<T> source,
                                  Function<? super T, ? extends MaybeSource<? extends R>> mapper,
                                  boolean delayErrors) {
        this.source = source;
        this.mapper = mapper;
        this.delayErrors = delayErrors;
    }

    @Override
    public void subscribeActual(Observer<? super R> t) {
        // When the scalar helper reports it handled the subscription, no subscriber is created.
        if (!ScalarMapHelper.trySubscribeScalar(source, mapper, t)) {
            source.subscribe(new FlatMapMaybeSubscriber<>(t, mapper, delayErrors));
        }
    }

    public static final class FlatMapMaybeSubscriber<T, R>
            extends AtomicInteger
            implements Observer <T>, Disposable {

        private static final long serialVersionUID = -5402190102429853762L;

        /**
         * Sentinel stored in inner once disposed or after a mapper failure; onNext sees it and
         * subscribes no new inner source, and its item stays null so drain finds nothing to emit
         * from it.
         */
        public static final FlatMapMaybeSubscriber.InnerObserver<Object> INNER_CANCELLED = new FlatMapMaybeSubscriber.InnerObserver<Object>(null);

        public final Observer <? super R> downstream;

        public final Function<? super T, ? extends MaybeSource <? extends R>> mapper;

        public final boolean delayErrors;

        public final AtomicThrowable errors;

        /**
         * Holds the active InnerObserver, null when none is active, or the sentinel; inner
         * observers compare against it to tell whether they are still current.
         */
        public final AtomicReference<FlatMapMaybeSubscriber.InnerObserver<R>> inner;

        public Disposable upstream;

        public volatile boolean cancelled;

        /**
         * Set by upstream terminal events; drain completes only when this is set and inner is
         * null.
         */
        public volatile boolean done;

        public FlatMapMaybeSubscriber(Observer <? super R> actual,
                               Function<? super T, ? extends MaybeSource <? extends R>> mapper, boolean delayErrors) {
            this.downstream = actual;
            this.mapper = mapper;
            this.delayErrors = delayErrors;
            this.errors = new AtomicThrowable();
            this.inner = new AtomicReference<>();
        }

        @Override
        public boolean isDisposed() {
            return cancelled;
        }

        @Override
        public void dispose() {
            cancelled = true;
            upstream.dispose();
            disposeInner();
        }

        public void disposeInner() {
            // getAndSet installs the sentinel atomically, so a racing onNext cannot subscribe a
            // new inner afterward; the previous observer is disposed unless it was null or already
            // the sentinel.
            FlatMapMaybeSubscriber.InnerObserver<R> inner = (FlatMapMaybeSubscriber.InnerObserver<R>) this.inner.getAndSet((FlatMapMaybeSubscriber.InnerObserver) INNER_CANCELLED);
            if (inner != null && inner != INNER_CANCELLED) {
                DisposableHelper.dispose(inner);
            }
        }

        @Override
        public void onSubscribe(Disposable d) {
            if (DisposableHelper.validate(upstream, d)) {
                upstream = d;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            // Disposing the previous inner before mapping keeps an older MaybeSource from emitting
            // after a newer item arrived.
            FlatMapMaybeSubscriber.InnerObserver<R> current = inner.get();
            if (current != null) {
                DisposableHelper.dispose(current);
            }

            MaybeSource <? extends R> maybeSource;

            try {
                Object mapped = mapper.apply(t);
                Objects.requireNonNull(mapped, "The mapper returned a null MaybeSource");
                maybeSource = (MaybeSource<? extends R>) mapped;
            } catch (Throwable ex) {
                // throwIfFatal rethrows fatal errors; any other mapper failure ends the stream:
                // upstream is disposed, the sentinel blocks further inner subscriptions, and the
                // error goes through onError.
                Exceptions.throwIfFatal(ex);
                upstream.dispose();
                inner.getAndSet((FlatMapMaybeSubscriber.InnerObserver) INNER_CANCELLED);
                onError(ex);
                return;
            }

            FlatMapMaybeSubscriber.InnerObserver<R> innerObserver = new FlatMapMaybeSubscriber.InnerObserver<>(this);

            // The CAS loop swaps in the new observer unless the sentinel is present, and
            // subscribes only after the swap, so the inner's callbacks find themselves current in
            // inner.
            for (;;) {
                FlatMapMaybeSubscriber.InnerObserver<R> v = inner.get();
                if (v == INNER_CANCELLED) {
                    break;
                }
                if (inner.compareAndSet(v, innerObserver)) {
                    maybeSource.subscribe(innerObserver);
                    break;
                }
            }
        }

        @Override
        public void onError(Throwable t) {
            // addThrowable fails once errors has been terminated, and the late error then goes to
            // ErrorHooks instead of downstream.
            if (ExceptionHelper.addThrowable(errors, t)) {
                // Without delayErrors the active inner is disposed at once, since its value will
                // not be delivered.
                if (!delayErrors) {
                    disposeInner();
                }
                done = true;
                drain();
            } else {
                ErrorHooks.onError(t);
            }
        }

        @Override
        public void onComplete() {
            done = true;
            drain();
        }

        public void drain() {
            // Only the caller that moves the counter from 0 runs the loop; concurrent callers just
            // increment it, and each increment makes the loop take another pass.
            if (getAndIncrement() != 0) {
                return;
            }

            int missed = 1;
            Observer <? super R> actual = downstream;
            AtomicReference<Throwable> errors = this.errors;
            AtomicReference<FlatMapMaybeSubscriber.InnerObserver<R>> inner = this.inner;

            for (;;) {

                for (;;) {
                    if (cancelled) {
                        return;
                    }
                    // Without delayErrors the first recorded error is emitted immediately, even if
                    // an inner item is waiting.
                    if (errors.get() != null) {
                        if (!delayErrors) {
                            actual.onError(ExceptionHelper.terminate(errors));
                            return;
                        }
                    }

                    boolean d = done;

                    FlatMapMaybeSubscriber.InnerObserver<R> current = inner.get();
                    boolean empty = current == null;

                    // Termination needs upstream done and no active inner; with delayErrors a
                    // collected error replaces onComplete here.
                    if (d && empty) {
                        Throwable ex = ExceptionHelper.terminate(errors);
                        if (ex != null) {
                            actual.onError(ex);
                        } else {
                            actual.onComplete();
                        }
                        return;
                    }
                    // An inner that has not succeeded yet, or the sentinel, leaves nothing to emit
                    // on this pass.
                    if (empty || current.item == null) {
                        break;
                    }

                    // Clearing inner before onNext marks the value as consumed, so after upstream
                    // completes a later pass sees empty and completes; if a newer inner already
                    // replaced it, the CAS leaves that one in place.
                    inner.compareAndSet(current, null);

                    actual.onNext(current.item);
                }

                // Subtracts the passes handled: if two drains arrived during a pass, the counter
                // is 3, this leaves 2 and loops again, then subtracting 2 reaches 0 and exits.
                missed = addAndGet(-missed);
                if (missed == 0) {
                    break;
                }
            }
        }

        /**
         * Subscribes to one MaybeSource and reports to the parent; as an AtomicReference it holds
         * its own upstream Disposable, which the parent disposes to cancel it.
         */
        public static final class InnerObserver<R> extends AtomicReference<Disposable> implements MaybeObserver<R> {

            private static final long serialVersionUID = 8042919737683345351L;

            public final FlatMapMaybeSubscriber<?, R> parent;

            public volatile R item;

            public InnerObserver(FlatMapMaybeSubscriber<?, R> parent) {
                this.parent = parent;
            }

            @Override
            public void onSubscribe(Disposable d) {
                DisposableHelper.setOnce(this, d);
            }

            @Override
            public void onSuccess(R t) {
                // The volatile item is written before drain, so the draining thread sees the
                // value.
                item = t;
                parent.drain();
            }

            @Override
            public void onError(Throwable t) {
                FlatMapMaybeSubscriber<?, R> parent = this.parent;
                // Only the current inner's error is recorded; if it was already replaced or errors
                // is terminated, the error goes to ErrorHooks.
                if (parent.inner.compareAndSet(this, null) && ExceptionHelper.addThrowable(parent.errors, t)) {
                    if (!parent.delayErrors) {
                        parent.upstream.dispose();
                        parent.disposeInner();
                    }
                    parent.drain();
                } else {
                    ErrorHooks.onError(t);
                }
            }

            @Override
            public void onComplete() {
                FlatMapMaybeSubscriber<?, R> parent = this.parent;
                // An empty completion only clears inner if still current, letting drain complete
                // once upstream is done.
                if (parent.inner.compareAndSet(this, null)) {
                    parent.drain();
                }
            }
        }
    }

}
