package unnamed;

/**
 * The work counter wip serializes emissions. The caller that moves it from 0 owns the drain, and
 * other callers only enqueue.
 */
public abstract class QueueDrainSubscriber<T, U, V> extends DrainCounter  implements RxObserver <T> {
    public final RxObserver<? super V> downstream;
    public final PlainQueue<U> queue;

    public volatile boolean cancelled;

    public volatile boolean done;
    public Throwable error;



    public QueueDrainSubscriber(RxObserver<? super V> actual, PlainQueue<U> queue) {
        this.downstream = actual;
        this.queue = queue;
    }

    /**
     * Hands a value to the observer; does nothing unless overridden.
     */
    public void accept(RxObserver<? super V> observer, U value) {
    }
    /**
     * Increments the work counter.
     * @return true if the caller entered the drain loop
     */
    public final boolean enter() {
        return wip.getAndIncrement() == 0;
    }
    /**
     * Try enter the drain loop if possible.
     *
     * @return true if the queue-drain should be entered.
     */
    public final boolean tryEnter() {
        // Reading first avoids a compareAndSet that is bound to fail while the loop is busy.
        return wip.get() == 0 && wip.compareAndSet(0, 1);
    }

    /**
     * Adds the given amount to the work counter.
     * @param missed the leave indicator
     * @return the updated work counter
     */
    public final int leave(int missed) {
        return wip.addAndGet(missed);
    }
    /**
     * Emits the value directly when the drain loop is free, otherwise queues it
     * and drains the queue if this call entered the loop.
     *
     * @param v the value to emit
     * @param delayError signal error after regular values
     * @param disposable passed on to the drain loop
     */
    public final void emit(U v, boolean delayError, Disposable disposable) {
        final RxObserver<? super V> a = this.downstream;
        final PlainQueue<U> q = this.queue;


        // Fast path: no drain is running, so the value goes straight downstream without being
        // queued.
        if (wip.get() == 0 && wip.compareAndSet(0, 1)) {
            accept(a, v);
            // A nonzero result means other calls queued values meanwhile. For example, wip goes
            // from 1 to 2 and leave(-1) gives 1, so this caller drains.
            if (leave(-1) == 0) {
                return;
            }
        } else {
            q.offer(v);
            // Only the caller that raised wip from 0 drains. The others return and leave their
            // value to the owner.
            if (!enter()) {
                return;
            }
        }
        QueueDrainHelper.drainLoop(q, a, delayError, disposable, this);
    }
    /**
     * Like {@link #emit}, but emits directly only when the queue is empty,
     * so that queued values keep their order.
     *
     * @param v the value to emit
     * @param delayError signal error after regular values
     * @param dispose passed on to the drain loop
     */
    public final void emitIfEmpty(U v, boolean delayError, Disposable dispose) {
        final RxObserver<? super V> a = this.downstream;
        final PlainQueue<U> q = this.queue;

        if (wip.get() == 0 && wip.compareAndSet(0, 1)) {
            // A non-empty queue holds earlier values, and emitting v now would overtake them.
            if (q.isEmpty()) {
                accept(a, v);

                if (leave(-1) == 0) {
                    return;
                }
            } else {
                // This caller still holds wip, so it goes on into the drain loop, which emits the
                // queue in order.
                q.offer(v);
            }
        } else {
            q.offer(v);
            if (!enter()) {
                return;
            }
        }
        QueueDrainHelper.drainLoop(q, a, delayError, dispose, this);
    }
}
