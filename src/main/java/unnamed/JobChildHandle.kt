package unnamed

import java.util.concurrent.CancellationException

class JobChildHandle(
    parent: t32,
    @JvmField val childJob: p22
) : r32<t32>(parent), n22 {

    override fun invoke(cause: Throwable?) {
        j(cause)
    }

    override fun j(cause: Throwable?) {
        (childJob as t32).e(g)
    }

    /**
     * Returns true for a CancellationException without passing it on. Any other cause is passed to
     * g.e.
     */
    override fun i(cause: Throwable) =
        if (cause is CancellationException) true else g.e(cause)

    override fun toString(): String = "ChildHandle[$childJob]"
}
