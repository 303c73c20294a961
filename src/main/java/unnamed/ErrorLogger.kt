/*
 * Error consumer for Rx streams that writes each throwable to the log.
 */
package unnamed

import io.reactivex.functions.Consumer

object ErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Log.e(t)
    }
}
