/*
 * Runnable base holding a submission time and a task context; the no-argument constructor uses 0
 * and NoOpCallback.
 */
package unnamed

abstract class SchedulerTask(
    @JvmField
    var submissionTime: Long,

    @JvmField
    var taskContext: TaskContext
) : Runnable {
    constructor() : this(0L, NoOpCallback)
}
