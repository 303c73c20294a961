/*
 * Rx error consumer that ignores every throwable it receives, including null.
 */
package unnamed

import io.reactivex.functions.Consumer

object EmptyThrowableConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable?) {}
}
