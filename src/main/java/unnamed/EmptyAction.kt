/*
 * Rx Action that does nothing, for completions that need no handling.
 */
package unnamed

import io.reactivex.functions.Action

object EmptyAction : Action {
    override fun run() {}
}
