/*
 * TaskContext singleton that ignores detach and always reports version 0.
 */
package unnamed

object NoOpCallback : TaskContext {
    override fun onDetach() {}
    override fun getVersion() = 0
}
