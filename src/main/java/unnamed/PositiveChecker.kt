/*
 * Divider-decoration check that is true only above zero; zero and negatives give false.
 */
package unnamed

object PositiveChecker: DividerDecoration.IntChecker {
    override fun isPositive(value: Int): Boolean {
        return value > 0
    }
}
