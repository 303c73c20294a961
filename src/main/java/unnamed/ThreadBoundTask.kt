/*
 * CoroutineDispatcher subclass that must expose the Thread its work runs on.
 */
package unnamed

abstract class ThreadBoundTask : CoroutineDispatcher() {
    abstract val workerThread: Thread
}
