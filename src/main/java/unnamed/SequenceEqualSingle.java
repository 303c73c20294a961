/*
 * Single that subscribes to two observable sources and emits true when they emit the same number
 * of items and every pair at the same position passes the comparer, false otherwise. Each source
 * feeds its own EqualsObserver, which queues items or records its end and then calls the shared
 * coordinator's drain. Drain pairs items off both queues in a serialized loop guarded by the
 * coordinator's atomic counter and ends the Single with true, false or the first error it sees.
 */
package unnamed;

import io.reactivex.internal.disposables.ArrayCompositeDisposable;
import io.reactivex.functions.BiPredicate;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.fuseable.FuseToObservable;
import io.reactivex.Observable;
import io.reactivex.internal.operators.observable.ObservableSequenceEqual;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.internal.queue.SpscLinkedArrayQueue;

import java.util.concurrent.atomic.AtomicInteger;

public final class SequenceEqualSingle<T> extends Single<Boolean> implements FuseToObservable<Boolean> {

    public final ObservableSource<? extends T> first;

    public final ObservableSource<? extends T> second;

    public final BiPredicate<? super T, ? super T> comparer;

    public final int bufferSize;

    public SequenceEqualSingle(ObservableSource<? extends T> first, ObservableSource<? extends T> second, BiPredicate<? super T, ? super T> comparer, int bufferSize) {
        this.first = first;
        this.second = second;
        this.comparer = comparer;
        this.bufferSize = bufferSize;
    }

    @Override
    public Observable<Boolean> fuseToObservable() {
        return new ObservableSequenceEqual<>(first, second, comparer, bufferSize);
    }

    @Override
    public void subscribeActual(SingleObserver<? super Boolean> s) {
        EqualCoordinator<T> parent = new EqualCoordinator<>(s, bufferSize, first, second, comparer);
        // Downstream gets the coordinator before either source is subscribed, so it can dispose
        // before any item flows; the first source is subscribed before the second.
        s.onSubscribe(parent);
        EqualsObserver<T>[] as = parent.subscribers;
        parent.first.subscribe(as[0]);
        parent.second.subscribe(as[1]);
    }

    public static final class EqualCoordinator<T> extends AtomicInteger implements Disposable {

        private static final long serialVersionUID = -6178010334400373240L;

        public final SingleObserver<? super Boolean> downstream;

        public final BiPredicate<? super T, ? super T> comparer;

        public final EqualsObserver<T>[] subscribers;

        public final ObservableSource<? extends T> first;

        public final ObservableSource<? extends T> second;

        /**
         * v1 and v2 hold an item already taken from its queue whose partner has not arrived yet,
         * so it survives between drain passes.
         */
        public T v1;

        public T v2;

        public volatile boolean cancelled;


        public EqualCoordinator(SingleObserver<? super Boolean> actual, int bufferSize, ObservableSource<? extends T> first, ObservableSource<? extends T> second, BiPredicate<? super T, ? super T> comparer) {
            this.downstream = actual;
            this.first = first;
            this.second = second;
            this.comparer = comparer;
            @SuppressWarnings("unchecked")
            EqualsObserver<T>[] as = new EqualsObserver[2];
            as[0] = new EqualsObserver<>(this, 0, bufferSize);
            as[1] = new EqualsObserver<>(this, 1, bufferSize);
            this.subscribers = as;
            this.resources = new ArrayCompositeDisposable(2);
        }

        @Override
        public boolean isDisposed() {
            return cancelled;
        }

        @Override
        public void dispose() {
            // Only the first dispose acts. Upstreams are cut at once, but the queues are cleared
            // here only when no drain is running; otherwise the running drain sees cancelled and
            // clears them. The increment is never undone, so later drain calls return at once.
            if (!cancelled) {
                cancelled = true;
                resources.dispose();

                if (getAndIncrement() == 0) {
                    EqualsObserver<T>[] as = subscribers;
                    as[0].queue.clear();
                    as[1].queue.clear();
                }
            }
        }

        public final ArrayCompositeDisposable resources;

        public void cancel(SpscLinkedArrayQueue<T> s1, SpscLinkedArrayQueue<T> s2) {
            cancelled = true;
            s1.clear();
            s2.clear();
        }

        public void drain() {
            // The counter counts drain requests: only the caller that finds zero runs the loop,
            // while others just raise it so the runner loops again.
            if (getAndIncrement() != 0) {
                return;
            }

            int missed = 1;
            EqualsObserver<T>[] as = subscribers;
            EqualsObserver<T> s1 = as[0];
            SpscLinkedArrayQueue<T> q1 = s1.queue;
            EqualsObserver<T> s2 = as[1];
            SpscLinkedArrayQueue<T> q2 = s2.queue;

            for (; ; ) {

                for (; ; ) {
                    if (cancelled) {
                        q1.clear();
                        q2.clear();
                        return;
                    }

                    // done is read before polling: a source sets done only after its last offer,
                    // so done followed by an empty poll means that side has no more items.
                    boolean d1 = s1.done;

                    if (d1) {
                        Throwable e = s1.error;
                        if (e != null) {
                            cancel(q1, q2);

                            downstream.onError(e);
                            return;
                        }
                    }

                    boolean d2 = s2.done;
                    if (d2) {
                        Throwable e = s2.error;
                        if (e != null) {
                            cancel(q1, q2);

                            downstream.onError(e);
                            return;
                        }
                    }

                    T v1 = this.v1;
                    if (v1 == null) {
                        v1 = q1.poll();
                        this.v1 = v1;
                    }
                    boolean e1 = v1 == null;

                    T v2 = this.v2;
                    if (v2 == null) {
                        v2 = q2.poll();
                        this.v2 = v2;
                    }
                    boolean e2 = v2 == null;

                    // Both sides ended with nothing left over, so all pairs matched, e.g. [1,2]
                    // against [1,2].
                    if (d1 && d2 && e1 && e2) {
                        downstream.onSuccess(true);
                        return;
                    }
                    // One side ended while the other still holds an item, e.g. [1,2] against [1]:
                    // the pair 1,1 matches, then 2 has no partner, so the result is false.
                    if ((d1 && d2) && (e1 != e2)) {
                        cancel(q1, q2);

                        downstream.onSuccess(false);
                        return;
                    }

                    // A pair is compared only when both sides hold an item; after a match both
                    // slots are cleared so the next pair is polled.
                    if (!e1 && !e2) {
                        boolean c;

                        try {
                            c = comparer.test(v1, v2);
                        } catch (Throwable ex) {
                            Exceptions.throwIfFatal(ex);
                            cancel(q1, q2);

                            downstream.onError(ex);
                            return;
                        }

                        if (!c) {
                            cancel(q1, q2);

                            downstream.onSuccess(false);
                            return;
                        }

                        this.v1 = null;
                        this.v2 = null;
                    }

                    // If either side is empty no further pair can be formed now, so the pass ends
                    // and waits for the next signal.
                    if (e1 || e2) {
                        break;
                    }
                }

                // Subtracts the requests already handled; a nonzero result means signals arrived
                // during the pass, so the outer loop runs again.
                missed = addAndGet(-missed);
                if (missed == 0) {
                    break;
                }
            }
        }
    }

    public static final class EqualsObserver<T> implements Observer<T> {
        public final EqualCoordinator<T> parent;
        public final SpscLinkedArrayQueue<T> queue;
        public final int index;
        public volatile boolean done;
        public Throwable error;

        public EqualsObserver(EqualCoordinator<T> parent, int index, int bufferSize) {
            this.parent = parent;
            this.index = index;
            queue = new SpscLinkedArrayQueue<>(bufferSize);
        }

        @Override
        public void onSubscribe(Disposable d) {
            // Each source's disposable goes into its own slot, so disposing the coordinator cuts
            // both.
            parent.resources.setResource(index, d);
        }

        @Override
        public void onNext(T value) {
            queue.offer(value);
            parent.drain();
        }

        @Override
        public void onComplete() {
            done = true;
            parent.drain();
        }

        @Override
        public void onError(Throwable e) {
            // error is written before the volatile done flag, so a drain that sees done also sees
            // the error.
            error = e;
            done = true;
            parent.drain();
        }
    }
}
