package unnamed

/**
 * 什么都不做的 [Runnable]。
 */
object NoOpRunnable : Runnable {
    /**
     * Empty body, so run has no effect and may be called any number of times.
     */
    override fun run() {}
}
