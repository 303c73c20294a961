package unnamed

internal object EmptyRunnable : Action {
    /**
     * Does nothing. For places where an Action must be passed.
     */
    override fun run() {
    }
}
