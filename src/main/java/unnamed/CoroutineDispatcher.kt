/*
 * Serves as the base for continuation interceptors that hand resumed work to dispatch.
 * interceptContinuation wraps each continuation in a DispatchedContinuation that holds this
 * dispatcher, and releaseInterceptedContinuation later detaches any reusable cancellable
 * continuation from its parent job. isDispatchNeeded returns true unless overridden. Key lets
 * lookups under ContinuationInterceptor be narrowed to CoroutineDispatcher.
 */
package unnamed

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.AbstractCoroutineContextKey
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

public abstract class CoroutineDispatcher :
    AbstractCoroutineContextElement(ContinuationInterceptor),
    ContinuationInterceptor {

    @ExperimentalStdlibApi
    public companion object Key : AbstractCoroutineContextKey<ContinuationInterceptor, CoroutineDispatcher>(
        ContinuationInterceptor,
        { it as? CoroutineDispatcher })

    public open fun isDispatchNeeded(context: CoroutineContext): Boolean = true

    public abstract fun dispatch(context: CoroutineContext, block: Runnable)

    public final override fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T> =
        DispatchedContinuation(this, continuation)

    public override fun releaseInterceptedContinuation(continuation: Continuation<*>) {
        // This cast assumes that only continuations produced by interceptContinuation are released
        // here.
        val cancellable = (continuation as DispatchedContinuation<*>).reusableCancellableContinuation
        if (cancellable != null) {
            // Detach the reusable continuation from its parent job
            cancellable._parentHandle?.dispose()
            // The disposed handle is replaced so that later dispose calls on it do nothing.
            cancellable._parentHandle = NonDisposableHandle
        }
    }

    public override fun toString(): String = "${javaClass.simpleName}@$hexAddress"
}
