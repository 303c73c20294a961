/*
 * Hot relay that hands each accepted value to the observers subscribed at that moment, with no
 * replay for later ones. Subscribers live in a copy-on-write array inside an AtomicReference.
 * subscribe and remove build a new array and retry compareAndSet until no other thread changed it
 * in between, so accept walks a snapshot without locking. Each subscriber's SubjectObserver is
 * also its Disposable; disposing flips its flag once and removes it from the array.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Relay that forwards each accepted value to all currently subscribed observers.
 */
public final class MulticastSubject<T> extends Subject<T> {

    /**
     * Shared zero-length array; remove compares against it by identity to return early.
     */
    public static final SubjectObserver[] EMPTY_OBSERVERS = new SubjectObserver[0];
    public final AtomicReference<SubjectObserver<T>[]> observers =
            new AtomicReference<>(EMPTY_OBSERVERS);

    @Override
    public void accept(T value) {
        // A null value throws before any observer sees it.
        Objects.requireNonNull(value, "value == null");
        for (SubjectObserver observer : observers.get()) {
            // A disposed observer can still be in the snapshot, so its flag is checked before
            // delivery.
            if (!observer.get()) {
                observer.downstream.onNext(value);
            }
        }
    }

    public void remove(final SubjectObserver<T> subjectObserver) {
        SubjectObserver<T>[] currentObservers;
        SubjectObserver<T>[] newArray;
        do {
            currentObservers = observers.get();
            if (currentObservers == EMPTY_OBSERVERS) {
                return;
            }
            int length = currentObservers.length;
            int j = -1;
            for (int i = 0; i < length; i++) {
                if (currentObservers[i] == subjectObserver) {
                    j = i;
                    break;
                }
            }
            // An observer that is not in the array, for example one already removed, leaves the
            // array unchanged.
            if (j < 0) {
                return;
            }
            // Removing the last entry reuses the shared empty array rather than allocating a new
            // zero-length one.
            if (length == 1) {
                newArray = EMPTY_OBSERVERS;
            } else {
                newArray = new SubjectObserver[length - 1];
                System.arraycopy(currentObservers, 0, newArray, 0, j);
                // Copies the entries before and after j; e.g. length 4 and j 1 copy index 0, then
                // indexes 2 and 3 into slots 1 and 2.
                System.arraycopy(currentObservers, j + 1, newArray, j, length - j - 1);
            }
        }
        while (!observers.compareAndSet(currentObservers, newArray));
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        SubjectObserver<T> subjectObserver = new SubjectObserver<>(observer, this);
        // onSubscribe runs before the observer is added, so a dispose inside it finds nothing to
        // remove yet.
        observer.onSubscribe(subjectObserver);
        SubjectObserver<T>[] currentObservers;
        SubjectObserver<T>[] newArray;
        do {
            currentObservers = observers.get();
            int n = currentObservers.length;
            newArray = new SubjectObserver[n + 1];
            System.arraycopy(currentObservers, 0, newArray, 0, n);
            newArray[n] = subjectObserver;
        }
        while (!observers.compareAndSet(currentObservers, newArray));
        // Covers disposal during onSubscribe or a race with it: the entry just added is taken out
        // again here.
        if (subjectObserver.get()) {
            remove(subjectObserver);
        }
    }

    public static final class SubjectObserver<T> extends AtomicBoolean implements Disposable {

        private static final long serialVersionUID = 3562861878281475070L;

        public final Observer<? super T> downstream;
        public final MulticastSubject<T> parent;

        public SubjectObserver(Observer<? super T> downstream, MulticastSubject<T> parent) {
            this.downstream = downstream;
            this.parent = parent;
        }

        @Override
        public void dispose() {
            // compareAndSet makes the removal happen only once, even if dispose is called
            // repeatedly or concurrently.
            if (compareAndSet(false, true)) {
                parent.remove(this);
            }
        }

        @Override
        public boolean isDisposed() {
            return get();
        }
    }
}
