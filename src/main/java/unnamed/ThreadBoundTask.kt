package unnamed

abstract class ThreadBoundTask : AbstractTask() {
    /**
     * Each subclass must supply the Thread it is tied to.
     */
    abstract val workerThread: Thread
}
