/*
 * Hands an error to RxJava's global error handler, so any installed hook receives it.
 */
package unnamed;

import io.reactivex.plugins.RxJavaPlugins;

/** RxJavaPlugins.onError under the name FlatMapMaybeObservable.java calls. */
public final class ErrorHooks {
    private ErrorHooks() {
    }

    public static void onError(Throwable error) {
        RxJavaPlugins.onError(error);
    }
}
