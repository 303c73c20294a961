/*
 * IntChecker singleton that accepts only values above zero; zero and negatives fail.
 */
package unnamed

object PositiveIntPredicate : DividerDecoration.IntChecker {
    override fun isPositive(value: Int) = value > 0
}
