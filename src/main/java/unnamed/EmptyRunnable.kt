package unnamed

import io.reactivex.functions.Action

internal object EmptyRunnable : Action {
    /**
     * Does nothing. For places where an Action must be passed.
     */
    override fun run() {
    }
}
