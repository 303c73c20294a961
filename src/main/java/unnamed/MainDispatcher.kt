/*
 * Base class for main-thread dispatchers whose toString names the instance as Dispatchers.Main or
 * Dispatchers.Main.immediate when it is one of those, and otherwise falls back to its class name
 * and hex address.
 */
package unnamed

public abstract class MainDispatcher : CoroutineDispatcher() {

    public fun toStringInternalImpl(): String? {
        // touches Dispatchers before the main dispatcher is read
        val defaultDispatcher: CoroutineDispatcher = Dispatchers.defaultDispatcher
        val main = MainDispatcherProvider.mainDispatcher
        if (this === main) {
            return "Dispatchers.Main"
        }
        // A main dispatcher without an immediate variant throws UnsupportedOperationException,
        // which is treated as having no immediate dispatcher.
        val immediate = try {
            main.immediate
        } catch (e: UnsupportedOperationException) {
            null
        }
        if (this === immediate) {
            return "Dispatchers.Main.immediate"
        }
        return null
    }

    override fun toString(): String = toStringInternalImpl()
            ?: "${javaClass.simpleName}@$hexAddress"

    public abstract val immediate: MainDispatcher
}
