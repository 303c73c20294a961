/*
 * Error consumer that accepts any throwable and does nothing.
 */
package unnamed

import io.reactivex.functions.Consumer

object IgnoreErrorConsumer: Consumer<Throwable> {
    override fun accept(it: Throwable?) {
    }
}
