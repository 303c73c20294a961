/*
 * Treats two items as the same only when both are ProductShort with equal ids.
 */
package unnamed

import ru.quasalor.market.entity.catalog.ProductShort

object ProductShortIdEquality : (Any, Any) -> Boolean {
    override fun invoke(old: Any, new: Any): Boolean = (old is ProductShort && new is ProductShort) && old.id == new.id
}
