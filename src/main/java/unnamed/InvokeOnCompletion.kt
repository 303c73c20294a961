/*
 * Wraps a completion handler as a job node: both completion and cancellation pass their cause,
 * which may be null, to it.
 */
package unnamed

class InvokeOnCompletion(job: Job, private val handler: (Throwable?) -> Unit) : JobNode<Job>(job) {

    override fun invoke(cause: Throwable?) {
        handler.invoke(cause)
    }

    override fun onCancellation(cause: Throwable?) {
        handler.invoke(cause)
    }

    override fun toString(): String = "InvokeOnCompletion[${this::class.java.simpleName}@$hexAddress]"

}
