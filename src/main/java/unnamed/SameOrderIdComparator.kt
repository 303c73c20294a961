package unnamed

import ru.quasalor.market.entity.order.Order

object SameOrderIdComparator : (Any, Any) -> Boolean {

    /** The comparison itself, under the name the list's adapter is given it by. */
    val SAME_ID: (Any, Any) -> Boolean get() = this

    override fun invoke(o: Any, n: Any): Boolean {
        // Only two Orders with equal id match; any other pair never does.
        return o is Order && n is Order && o.id == n.id
    }
}
