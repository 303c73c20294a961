/*
 * Handler that cancels a child continuation with its parent job's cancellation exception, unless a
 * dispatched delegate accepts that cancellation to handle later.
 */
package unnamed

import kotlin.jvm.JvmField

internal class ChildContinuationHandler(
    parent: Job,
    @JvmField val child: CancellableContinuationImpl<*>
) : AbstractJobHolder<Job>(parent) {
    override fun invoke(cause: Throwable?) {
        // The cause argument is not used; the exception always comes from the parent job.
        val cancellation = job.getCancellationException()
        var postponed = false
        // A reusable continuation may hand the cancellation over to its dispatched delegate.
        if (child.resumeMode == 2) {
            val dispatched = child.delegate as? DispatchedContinuation<*>
            if (dispatched != null) {
                postponed = dispatched.postponeCancellation(cancellation)
            }
        }
        // Only when no delegate took the cancellation is the child cancelled and detached here.
        if (!postponed) {
            child.cancel(cancellation)
            child.detachChildIfNonResuable()
        }
    }

    override fun toString(): String = "ChildContinuation[$child]"
}
