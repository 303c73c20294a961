/*
 * Item identity check: true only when both are ProductShort with equal ids.
 */
package unnamed

import ru.quasalor.market.entity.catalog.ProductShort

object ProductIdSameCheck : (Any, Any) -> Boolean {
    override fun invoke(oldItem: Any, newItem: Any): Boolean {
        return oldItem is ProductShort && newItem is ProductShort && oldItem.id == newItem.id
    }
}
