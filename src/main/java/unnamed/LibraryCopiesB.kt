/*
 * Declares the job, continuation, dispatcher and heap types that the package's coroutine code
 * builds on, each with only the members that code calls, plus bare types that the initialization,
 * analytics and session code names. A main dispatcher comes from the MainDispatcherFactory
 * services found on the class path. The default dispatcher hands every block to the JVM's common
 * fork-join pool. A job keeps one volatile state that starts at EMPTY_STATE and changes only
 * through stateUpdater. DispatchedContinuation resumes a continuation by dispatching the resume as
 * a Runnable rather than running it in place.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import java.util.ServiceLoader
import java.util.concurrent.CancellationException
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.DisposableHandle

// The copies of kotlinx.coroutines' insides in unnamed/ (JobNode, LockFreeQueue, ThreadContext, ...) and
// the names they stand on. The public types of kotlinx-coroutines-core whose members the copies call as
// written (DisposableHandle, ThreadContextElement) are the library's. The rest is written here with just
// the members the copies call: the library's parts that are internal (systemProp, FastServiceLoader,
// hexAddress, Incomplete, CompletionHandlerBase, TaskContext, DispatchedContinuation, ...), and the
// public ones the copies name with other members or types: Job (its one member called here,
// getCancellationException, is internal API; JobOwner, the copy of JobSupport, implements no more of
// it), ChildHandle (no parent), MainDispatcherFactory and Dispatchers (they make and give this
// package's CoroutineDispatcher and MainDispatcher copies).

/** kotlinx.coroutines.Job, with the member the copies call. */
interface Job {
    fun getCancellationException(): CancellationException
}

/** kotlinx.coroutines.internal.MainDispatcherFactory: makes the main dispatcher; the one of highest [loadPriority] wins. */
interface MainDispatcherFactory {
    /**
     * Only compared between factories; loadFactories does no sorting, so the caller of the list
     * makes the choice.
     */
    val loadPriority: Int
    /**
     * Gets the whole list loadFactories returned, so a factory can see its rivals when it builds
     * its dispatcher.
     */
    fun createDispatcher(allFactories: List<MainDispatcherFactory>): MainDispatcher
    /**
     * Null unless a factory overrides it.
     */
    fun hintOnError(): String? = null
}

/** kotlinx.coroutines.internal.FastServiceLoader: the factories the class path declares as services. */
object DispatcherFactoryLoader {
    /**
     * ServiceLoader uses the interface's own class loader, so only providers registered under
     * META-INF/services and visible to that loader are found. toList iterates every provider, so
     * all of them are created here, and a provider that fails to load throws
     * ServiceConfigurationError out of this call. With none registered the list is empty.
     */
    fun loadFactories(): List<MainDispatcherFactory> =
        ServiceLoader.load(MainDispatcherFactory::class.java, MainDispatcherFactory::class.java.classLoader).toList()
}

/** kotlinx.coroutines.internal.systemProp. */
fun readSystemProperty(name: String): String? = System.getProperty(name)

/** kotlinx.coroutines.Dispatchers: [defaultDispatcher] runs blocks on the common fork-join pool. */
object Dispatchers {
    // Created once, when Dispatchers is first used; blocks share the JVM-wide common pool and may
    // run on any of its threads in any order.
    val defaultDispatcher: CoroutineDispatcher = object : CoroutineDispatcher() {
        // The context is ignored; only the block is run.
        override fun dispatch(context: CoroutineContext, block: Runnable) = ForkJoinPool.commonPool().execute(block)
    }
}

/** kotlinx.coroutines.DebugStrings: an object's identity hash in hex, and class names, for toString. */
val Any.hexAddress: String get() = Integer.toHexString(System.identityHashCode(this))

/**
 * The fully qualified JVM name, such as unnamed.JobOwner, not the simple name.
 */
fun Any.className(): String = javaClass.name

/**
 * The same value as hexAddress: identityHashCode in lowercase hex without leading zeros, so 255
 * gives ff; two live objects can share it.
 */
fun Any.identityHash(): String = hexAddress

/** kotlinx.coroutines.Incomplete: a job state still running; its handler list is `list` in the library, `deferredState` in JobNode, `self` in ActiveDeferredState. */
interface Incomplete {
    val isActive: Boolean
    val deferredState: ActiveDeferredState? get() = self
    val self: ActiveDeferredState? get() = deferredState
}

/** internal.LockFreeLinkedListHead: the head of a job's handler list. */
open class NodeListHead

/**
 * CompletionHandlerBase: a job's handler, called with the cause when the job completes; [handle] and
 * [onCancellation] are invoke under the names the copies override.
 */
abstract class JobCompletionHandler : (Throwable?) -> Unit {
    /**
     * Subclasses must put their reaction here; the cause may be null, as its type allows.
     */
    abstract override fun invoke(cause: Throwable?)

    /**
     * handle and onCancellation both default to invoke, so a subclass that overrides only invoke
     * reacts the same on all three paths.
     */
    open fun handle(cause: Throwable?) = invoke(cause)

    open fun onCancellation(cause: Throwable?) = invoke(cause)

    /** Nodes here are never linked into a list; an unlinked node has nothing to unlink (the library answers false too). */
    open fun remove(): Boolean = false
}

/** JobSupport: a job whose [state] changes by compare-and-set. */
abstract class JobOwner : Job {
    /**
     * stateUpdater finds this field by the name state through reflection, so it must stay a
     * volatile JVM field. Renaming it or dropping Volatile or JvmField makes newUpdater throw when
     * the companion initializes.
     */
    @Volatile
    @JvmField
    var state: Any? = EMPTY_STATE

    /**
     * Left abstract together with Job.getCancellationException, so every concrete job must supply
     * all three.
     */
    abstract fun parentCancelled(parentJob: Job)

    abstract fun childCancelled(cause: Throwable): Boolean

    companion object {
        /**
         * One updater serves every JobOwner. compareAndSet(job, expected, next) swaps state only
         * if it still holds expected by reference; a failed swap returns false and leaves state
         * unchanged.
         */
        @JvmField
        val stateUpdater: AtomicReferenceFieldUpdater<JobOwner, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(JobOwner::class.java, Any::class.java, "state")
    }
}

/** The state of a job that is active and has no handlers yet. */
@JvmField
val EMPTY_STATE = Symbol("EMPTY")

/** ChildHandle: a parent's handle on a child. */
interface ChildHandle : DisposableHandle {
    fun childCancelled(cause: Throwable): Boolean
}

/** CancellableContinuationImpl, with the members the copies call. */
interface CancellableContinuationImpl<T> : Continuation<T> {
    val resumeMode: Int
    val delegate: Continuation<T>
    var _parentHandle: DisposableHandle?
    fun cancel(cause: Throwable?): Boolean
    fun detachChildIfNonResuable()
}

/** DispatchedContinuation: resumes [continuation] through [dispatcher]. */
class DispatchedContinuation<T>(
    @JvmField val dispatcher: CoroutineDispatcher,
    @JvmField val continuation: Continuation<T>
) : Continuation<T> {
    /**
     * Taken from the wrapped continuation, so the dispatcher sees its context.
     */
    override val context: CoroutineContext get() = continuation.context

    /**
     * The result is captured in a Runnable and the resume runs wherever the dispatcher sends it,
     * such as a common-pool thread for Dispatchers.defaultDispatcher. An exception thrown by the
     * resume surfaces on that thread, not in the caller.
     */
    override fun resumeWith(result: Result<T>) = dispatcher.dispatch(context, Runnable { continuation.resumeWith(result) })

    /** This one is never reused, so no cancellable continuation waits on it and none takes a cancellation over. */
    val reusableCancellableContinuation: CancellableContinuationImpl<*>? get() = null

    /**
     * Always false, so a cancellation passed here is never postponed.
     */
    fun postponeCancellation(cause: Throwable): Boolean = false
}

/** ThreadSafeHeapNode: a node of [BinaryHeap] that keeps its heap and index. */
interface HeapNode {
    fun setHeap(heap: BinaryHeap<*>?)
    fun setIndex(index: Int)
}

/** EventLoopImplBase, whose delayed tasks wait in a [BinaryHeap]. */
object DelayedEventLoop {
    /**
     * A task starts outside any heap, with heap null and index -1, until setHeap and setIndex are
     * called. These are plain fields, so the heap that writes them must order those writes.
     */
    abstract class Task : HeapNode {
        @JvmField
        var heap: BinaryHeap<*>? = null

        @JvmField
        var index: Int = -1

        override fun setHeap(heap: BinaryHeap<*>?) {
            this.heap = heap
        }

        override fun setIndex(index: Int) {
            this.index = index
        }
    }
}

/** CancelHandlerBase: the base of a cancellable continuation's handlers. */
abstract class ProductRef

/** internal.OpDescriptor: an operation that [decide]s once on the object it affects. */
abstract class Decision {
    abstract fun decide(affected: Any?): Any?
}

/** NO_DECISION: no decision made yet. */
@JvmField
val UndecidedMarker = Symbol("NO_DECISION")

/** scheduling.TaskContext: [getVersion] is the task mode (0 non-blocking), [onDetach] runs after the task. */
interface TaskContext {
    fun onDetach()
    fun getVersion(): Int
}

// Types an unknown SDK's pieces name (UpdateListener, ConfigState, BaseInitializer): nothing more is known of them.

class UpdateEvent

class ConfigEntry

class ConfigTitle

class SettingList

class InitConfig

interface Initializer {
    fun initialize(context: Context, initConfig: InitConfig)
}

abstract class ContextInitializer

// Types the analytics and crash-reporting pieces (EventBridge, ContextProviderFactory, ResetSessionTask,
// CacheClearTask, ScreenViewTask) name, from SDKs not on the class path: only the members they call.

interface EventReceiver {
    fun onEvent(name: String, params: Bundle?)
}

interface AnalyticsLogger {
    fun logEvent(origin: String, name: String, params: Bundle?)
}

class PrefsStorage

class ConfigStorage

class AppConfig

class Repository(val context: Context, val storage: PrefsStorage, val configStorage: ConfigStorage)

interface SessionComponent {
    /**
     * The result comes back by being set into the AtomicReference the caller passes, not as a
     * return value.
     */
    fun request(result: AtomicReference<*>)
}

interface TokenSource {
    fun reset(timestamp: Long, notify: Boolean)
    fun component(): SessionComponent
}

interface SessionStore {
    fun clearOlderThan(time: Long)
}

interface ParamUtils {
    /**
     * Both the input params and the returned Bundle may be null, so callers must handle a null
     * result.
     */
    fun sanitizeParams(origin: String?, name: String, params: Bundle?, filter: List<String>?, fromApp: Boolean): Bundle?
}

/** An analytics screen (not a navigation screen). */
class Screen

abstract class SessionCache {
    /**
     * Untyped, mutable and null at first; any object can be put here.
     */
    @JvmField
    var session: Any? = null

    abstract fun getStore(): SessionStore
    abstract fun utils(): ParamUtils
    abstract fun logScreenTransition(from: Screen?, to: Screen?, time: Long, force: Boolean, params: Bundle?)
}
