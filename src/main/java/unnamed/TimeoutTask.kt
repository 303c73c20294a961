/*
 * Timer task that sends a ping on its Http2Connection each time it fires, then returns -1L to
 * TimeoutTaskBase.
 */
package unnamed

class TimeoutTask(
    name: String,
    cancelable: Boolean,
    taskName: String,
    taskCancelable: Boolean,
    val target: Http2Connection
) : TimeoutTaskBase(taskName, taskCancelable) {

    override fun onTimeout(): Long {
        target.ping(false, 2, 0)
        return -1L
    }
}
