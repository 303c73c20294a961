/*
 * Applies and undoes per-thread state for each ThreadContextElement in a coroutine context.
 * updateThreadContext counts these elements: zero gives ZERO_MARKER, a single one updates directly
 * and returns its old value, and several are folded into a SlotBuffer of old values in fold order.
 * restoreThreadContext reads that shape back, so each update must be paired with a restore on the
 * same context.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

internal val ZERO_MARKER: Symbol = Symbol("ZERO")

/**
 * Starting from 0, the first element returns the element itself. A second element then returns 2,
 * because the accumulator is not an Int and delta becomes 1. Each further element adds 1, so the
 * result is 0, a lone element, or a count of at least 2.
 */
internal val countFunction: (Any?, CoroutineContext.Element) -> Any? = { accumulator, element ->
    if (element is ThreadContextElement<*>) {
        val delta = if (accumulator is Int) accumulator else 1
        if (delta == 0) element else delta + 1
    } else {
        accumulator
    }
}

internal val findFunction: (ThreadContextElement<*>?, CoroutineContext.Element) -> ThreadContextElement<*>? =
    { found, element ->
        found ?: (element as? ThreadContextElement<*>)
    }

private val updateFunction: (SlotBuffer, CoroutineContext.Element) -> SlotBuffer =
    { state, element ->
        if (element is ThreadContextElement<*>) {
            val old = element.updateThreadContext(state.context)
            state.apply {
                // Old values are stored in fold order, one slot per element.
                slots[size++] = old
            }
        } else {
            state
        }
    }

private val restoreFunction: (SlotBuffer, CoroutineContext.Element) -> SlotBuffer =
    { state, element ->
        if (element is ThreadContextElement<*>) {
            @Suppress("UNCHECKED_CAST")
            (element as ThreadContextElement<Any?>).restoreThreadContext(state.context, state.slots[state.size++])
        }
        state
    }

/**
 * Restores thread context that was previously updated with [updateThreadContext].
 * [oldState] is the result of [updateThreadContext].
 */
internal fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    if (oldState === ZERO_MARKER) return
    if (oldState is SlotBuffer) {
        // Rewinding size to 0 lets restoreFunction replay the same fold order, so each element
        // gets back the slot it filled.
        oldState.size = 0
        context.fold(oldState, restoreFunction)
    } else {
        // In the single-element case the old state came from the first ThreadContextElement, which
        // this fold finds again.
        val element = context.fold(
            null,
            findFunction
        ) as ThreadContextElement<Any?>
        element.restoreThreadContext(context, oldState)
    }
}

/**
 * Updates state of the thread context to the given [context],
 * returns an old state that should be passed to [restoreThreadContext].
 */
internal fun updateThreadContext(context: CoroutineContext, oldState: Any?): Any? {
    // A non-null oldState is taken as an already computed count or element, so the counting fold
    // is skipped.
    val countOrElement = oldState ?: context.fold(0, countFunction)!!
    if (countOrElement === 0) return ZERO_MARKER
    if (countOrElement is Int) return context.fold(SlotBuffer(context, countOrElement), updateFunction)
    @Suppress("UNCHECKED_CAST")
    countOrElement as ThreadContextElement<Any?>
    return countOrElement.updateThreadContext(context)
}
