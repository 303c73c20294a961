/*
 * Acts as a shared handle whose dispose does nothing and whose childCancelled always returns
 * false.
 */
package unnamed

import kotlinx.coroutines.DisposableHandle

object NonDisposableHandle : DisposableHandle, ChildHandle {
    override fun dispose() {}

    override fun childCancelled(cause: Throwable): Boolean = false

    override fun toString(): String = "NonDisposableHandle"
}
