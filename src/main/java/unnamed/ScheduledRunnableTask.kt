/*
 * Wraps a Runnable as a scheduler task that calls its task context's onDetach after running it,
 * even if the block throws.
 */
package unnamed

class ScheduledRunnableTask(@JvmField val block: Runnable, submissionTime: Long, taskContext: TaskContext) :
        SchedulerTask(submissionTime, taskContext) {

    override fun run() {
        try {
            block.run()
        } finally {
            taskContext.onDetach()
        }
    }

    /**
     * Renders as Task[class@hash, submissionTime, taskContext].
     */
    override fun toString() = StringBuilder("Task[")
            .append(block.className())
            .append('@')
            .append(block.identityHash())
            .append(", ").append(submissionTime)
            .append(", ").append(taskContext)
            .append(']').toString()
}
