/*
 * Action singleton whose run does nothing, for callers that need an Action.
 */
package unnamed

import io.reactivex.functions.Action

object NoOpAction : Action {
    override fun run() {
    }
}
