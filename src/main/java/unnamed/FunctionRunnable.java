/*
 * Adapts a Kotlin Function0 to Runnable, invoking it on run and discarding its result.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class FunctionRunnable implements Runnable {

    public final Function0 action;

    public FunctionRunnable(Function0 action) {
        this.action = action;
    }

    @Override
    public final void run() {
        action.invoke();
    }

}
