/*
 * Declares a coroutine dispatcher that can be closed, with a context key that finds one by safe
 * cast.
 */
package unnamed

import java.io.Closeable
import kotlin.ExperimentalStdlibApi
import kotlin.coroutines.AbstractCoroutineContextKey

abstract class CloseableDispatcher : CoroutineDispatcher(), Closeable {

    @ExperimentalStdlibApi
    companion object CloseableDispatcherKey : AbstractCoroutineContextKey<CoroutineDispatcher, CloseableDispatcher>(CoroutineDispatcher, { it as? CloseableDispatcher })
}
