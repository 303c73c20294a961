/*
 * Delegate that runs the initializer with the owner on the first read and caches the result, using
 * a marker object so that a null result is cached too; a write replaces the cached value without
 * running the initializer.
 */
package unnamed

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class LazyProperty<R, T>(private val initializer: (R) -> T) : ReadWriteProperty<R, T> {
    object UninitializedMarker

    private var value: Any? = UninitializedMarker

    override fun getValue(thisRef: R, property: KProperty<*>): T {
        if (value == UninitializedMarker) {
            value = initializer(thisRef)
        }
        @Suppress("UNCHECKED_CAST")
        return value as T
    }

    override fun setValue(thisRef: R, property: KProperty<*>, value: T) {
        this.value = value
    }
}
