package unnamed

import kotlin.jvm.JvmField
import kotlinx.coroutines.DisposableHandle

abstract class JobNode<out J : Job>(
    @JvmField val job: J
) : JobCompletionHandler(), DisposableHandle, Incomplete {
    override val isActive: Boolean get() = true
    override val deferredState: ActiveDeferredState? get() = null
    override fun dispose() {
        val owner = job as JobOwner
        // Detach this node from the owner's state, or remove it from the owner's node list
        do {
            // State is read again on each pass, because a failed compareAndSet means another
            // thread changed it.
            val state = owner.state
            if (state !is JobNode<*>) {
                // A non-node state either ends the loop at once or, when it has a deferredState,
                // first removes this node.
                if (state is Incomplete && state.deferredState != null) remove()
                return
            }
        } while (state === this && !JobOwner.stateUpdater.compareAndSet(owner, state, EMPTY_STATE))
    }
}
