package unnamed

import io.reactivex.functions.Consumer

/**
 * Drops every error, including null, without logging or rethrowing.
 */
object IgnoreErrorConsumer: Consumer<Throwable> {
    val INSTANCE: IgnoreErrorConsumer get() = this

    override fun accept(it: Throwable?) {
    }
}
