/*
 * Single-method contract for a source that accepts a SingleObserver.
 */
package unnamed;

import io.reactivex.SingleObserver;

public interface SubscribableSource<T> {

    void subscribe(SingleObserver<? super T> observer);

}
