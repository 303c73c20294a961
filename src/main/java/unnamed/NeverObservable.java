/*
 * Single shared Observable that, on subscribe, only hands the observer ErrorHelper.NEVER and then
 * emits nothing at all.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.Observer;

public final class NeverObservable extends Observable<Object> {

    public static final Observable<Object> INSTANCE = new NeverObservable();

    private NeverObservable() {
    }

    @Override
    public void subscribeActual(Observer<? super Object> observer) {
        observer.onSubscribe(ErrorHelper.NEVER);
    }
}
