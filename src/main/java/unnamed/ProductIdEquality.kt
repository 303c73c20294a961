/*
 * Two items match only when both are ProductShort with equal ids; any other pair is unequal.
 */
package unnamed

import ru.quasalor.market.entity.catalog.ProductShort

object ProductIdEquality : Function2<Any, Any, Boolean> {
    override fun invoke(oldItem: Any, newItem: Any): Boolean {
        if (oldItem is ProductShort && newItem is ProductShort) {
            return oldItem.id == newItem.id
        }
        return false
    }
}
