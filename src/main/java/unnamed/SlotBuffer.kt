/*
 * Holds a coroutine context, a fixed array of n nullable slots, and a size counter that starts at
 * 0.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

class SlotBuffer(val context: CoroutineContext, n: Int) {
    var size: Int = 0
    var slots: Array<Any?> = arrayOfNulls(n)
}
