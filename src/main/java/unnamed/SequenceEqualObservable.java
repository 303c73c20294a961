/*
 * Emits one Boolean telling whether two sources produce equal sequences, compared pairwise with
 * the given predicate. subscribeActual builds an EqualCoordinator, hands it downstream as the
 * Disposable, then subscribes its two inner observers to the sources. Each inner observer buffers
 * items in its own queue and calls drain on every signal. The coordinator's integer value
 * serializes drain, and the cancelled flag stops all work after a result, error or dispose.
 */
package unnamed;

import io.reactivex.internal.disposables.ArrayCompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.BiPredicate;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.internal.queue.SpscLinkedArrayQueue;

import java.util.concurrent.atomic.AtomicInteger;

public final class SequenceEqualObservable<T> extends Observable<Boolean> {

    public final ObservableSource<? extends T> first;
    public final ObservableSource<? extends T> second;
    public final BiPredicate<? super T, ? super T> comparer;
    public final int bufferSize;

    public SequenceEqualObservable(ObservableSource<? extends T> first, ObservableSource<? extends T> second, BiPredicate<? super T, ? super T> comparer, int bufferSize) {
        this.first = first;
        this.second = second;
        this.comparer = comparer;
        this.bufferSize = bufferSize;
    }

    @Override
    public void subscribeActual(Observer<? super Boolean> observer) {
        // Passing the coordinator to onSubscribe before the sources are subscribed lets downstream
        // dispose it while the sources are still subscribing.
        EqualCoordinator<T> ec = new EqualCoordinator<T>(observer, bufferSize, first, second, comparer);
        observer.onSubscribe(ec);

        EqualInnerObserver<T>[] subscribers = ec.subscribers;
        ec.first.subscribe(subscribers[0]);
        ec.second.subscribe(subscribers[1]);
    }

    /**
     * Owns both buffers and the pending heads v1 and v2; its integer value counts drain requests
     * so that signals arriving during a drain are not lost.
     */
    public static final class EqualCoordinator<T> extends AtomicInteger implements Disposable {

        private static final long serialVersionUID = -6178010334400373240L;

        public final Observer<? super Boolean> downstream;

        public final BiPredicate<? super T, ? super T> comparer;

        public final EqualInnerObserver<T>[] subscribers;

        public final ObservableSource<? extends T> first;

        public final ObservableSource<? extends T> second;

        public final ArrayCompositeDisposable resources;

        public volatile boolean cancelled;

        /**
         * v1 and v2 hold an item already polled but not yet matched, so an item waiting for its
         * partner is neither polled twice nor lost.
         */
        public T v1;
        public T v2;

        @SuppressWarnings("unchecked")
        public EqualCoordinator(Observer<? super Boolean> observer, int bufferSize, ObservableSource<? extends T> first, ObservableSource<? extends T> second, BiPredicate<? super T, ? super T> comparer) {
            this.downstream = observer;
            this.first = first;
            this.second = second;
            this.comparer = comparer;
            this.subscribers = new EqualInnerObserver[2];
            this.subscribers[0] = new EqualInnerObserver<T>(this, 0, bufferSize);
            this.subscribers[1] = new EqualInnerObserver<T>(this, 1, bufferSize);
            this.resources = new ArrayCompositeDisposable(2);
        }

        public void drain() {
            // Only the caller that moves the counter from 0 runs the loop; other callers just
            // increment it so that the running loop goes around again.
            if (getAndIncrement() != 0) {
                return;
            }

            int missed = 1;
            final EqualInnerObserver<T>[] subs = this.subscribers;
            final EqualInnerObserver<T> s1 = subs[0];
            final SpscLinkedArrayQueue<T> q1 = s1.queue;
            final EqualInnerObserver<T> s2 = subs[1];
            final SpscLinkedArrayQueue<T> q2 = s2.queue;

            for (; ; ) {

                for (; ; ) {
                    if (cancelled) {
                        q1.clear();
                        q2.clear();
                        return;
                    }

                    // done is read before polling, so if it is true and the queue then turns out
                    // empty, no more items can arrive from that source.
                    boolean d1 = s1.done;

                    if (d1) {
                        Throwable e = s1.error;
                        if (e != null) {
                            clearBuffers(q1, q2);

                            downstream.onError(e);
                            return;
                        }
                    }

                    boolean d2 = s2.done;

                    if (d2) {
                        Throwable e = s2.error;
                        if (e != null) {
                            clearBuffers(q1, q2);

                            downstream.onError(e);
                            return;
                        }
                    }

                    if (v1 == null) {
                        v1 = q1.poll();
                    }
                    boolean e1 = v1 == null;

                    if (v2 == null) {
                        v2 = q2.poll();
                    }
                    T v = v2;
                    boolean e2 = v == null;

                    // Example: both sources emit 1, 2 and complete; after two matched pairs both
                    // are done and empty, so the result is true.
                    if (d1 && d2 && e1 && e2) {
                        downstream.onNext(true);
                        downstream.onComplete();
                        return;
                    }
                    // Both sources are done and only one still holds an item, so the lengths
                    // differ: for example, 1, 2 against 1, 2, 3 leaves 3 in v2 and gives false.
                    if ((d1 && d2) && (e1 != e2)) {
                        clearBuffers(q1, q2);

                        downstream.onNext(false);
                        downstream.onComplete();
                        return;
                    }

                    if (!e1 && !e2) {
                        boolean c;

                        try {
                            c = comparer.test(v1, v);
                        } catch (Throwable ex) {
                            Exceptions.throwIfFatal(ex);
                            clearBuffers(q1, q2);
                            downstream.onError(ex);
                            return;
                        }

                        if (!c) {
                            clearBuffers(q1, q2);

                            downstream.onNext(false);
                            downstream.onComplete();
                            return;
                        }
                        v1 = null;
                        v2 = null;
                    }

                    // Polling stops once either side has no item; the held head waits in v1 or v2
                    // for a later drain.
                    if (e1 || e2) {
                        break;
                    }
                }

                // Subtracting the handled count leaves any drain requests that arrived in the
                // meantime, so the outer loop repeats until none remain.
                missed = addAndGet(-missed);
                if (missed == 0) {
                    break;
                }
            }
        }

        public void clearBuffers(SpscLinkedArrayQueue<T> q1, SpscLinkedArrayQueue<T> q2) {
            // The flag is set before clearing, so any later drain call exits at the cancelled
            // check instead of signalling downstream again.
            cancelled = true;
            q1.clear();
            q2.clear();
        }

        @Override
        public boolean isDisposed() {
            return cancelled;
        }

        @Override
        public void dispose() {
            if (!cancelled) {
                cancelled = true;
                resources.dispose();

                // The queues are cleared here only if no drain is running; otherwise the running
                // loop sees cancelled and clears them itself, so each queue is touched by one
                // thread at a time.
                if (getAndIncrement() == 0) {
                    EqualInnerObserver<T>[] is = subscribers;
                    is[0].queue.clear();
                    is[1].queue.clear();
                }
            }
        }

    }

    public static final class EqualInnerObserver<T> implements Observer<T> {

        public final EqualCoordinator<T> parent;
        public final int index;
        public final SpscLinkedArrayQueue<T> queue;

        public volatile boolean done;
        public Throwable error;

        public EqualInnerObserver(EqualCoordinator<T> parent, int index, int bufferSize) {
            this.parent = parent;
            this.index = index;
            this.queue = new SpscLinkedArrayQueue<T>(bufferSize);
        }

        @Override
        public void onSubscribe(Disposable d) {
            parent.resources.setResource(index, d);
        }

        @Override
        public void onNext(T t) {
            queue.offer(t);
            parent.drain();
        }

        @Override
        public void onError(Throwable t) {
            // error is written before the volatile done, so a drain that reads done as true also
            // sees the error.
            error = t;
            done = true;
            parent.drain();
        }

        @Override
        public void onComplete() {
            done = true;
            parent.drain();
        }

    }

}
