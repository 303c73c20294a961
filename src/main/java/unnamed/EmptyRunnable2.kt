package unnamed

import io.reactivex.functions.Action

/**
 * An Action that does nothing, for places that require a callback.
 */
object EmptyRunnable2 : Action {
    override fun run() {

    }
}
