/*
 * Treats two items as the same only when both are orders with equal ids.
 */
package unnamed

import ru.quasalor.market.entity.order.Order

object SameOrderIdComparator : (Any, Any) -> Boolean {

    override fun invoke(o: Any, n: Any): Boolean {
        return o is Order && n is Order && o.id == n.id
    }
}
