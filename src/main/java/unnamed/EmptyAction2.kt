package unnamed

import io.reactivex.functions.Action

object EmptyAction2 : Action {
    override fun run() {}
}
