package unnamed

import io.reactivex.functions.Action

/**
 * This holds no state, so a single shared instance completes without doing any work.
 */
object NoOpRunnable2: Action {
    override fun run() {}
}
