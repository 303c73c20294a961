package unnamed

import java.util.concurrent.CancellationException

class JobChildHandle(
    parent: JobOwner,
    @JvmField val childJob: Job
) : AbstractJobHolder<JobOwner>(parent), ChildHandle {

    override fun invoke(cause: Throwable?) {
        handle(cause)
    }

    override fun handle(cause: Throwable?) {
        (childJob as JobOwner).parentCancelled(job)
    }

    /**
     * Returns true for a CancellationException without passing it on. Any other cause is passed to
     * job.childCancelled.
     */
    override fun childCancelled(cause: Throwable) =
        if (cause is CancellationException) true else job.childCancelled(cause)

    override fun toString(): String = "ChildHandle[$childJob]"
}
