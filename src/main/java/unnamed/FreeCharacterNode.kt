/*
 * A matcher node that accepts one fixed character: transition and mismatch both step to
 * parentNode(), and only an input equal to character yields a true flag.
 */
package unnamed

class FreeCharacterNode(
    child: CharacterNodeParent?,
    val character: Char
): CharacterNodeParent(child) {

    /**
     * Either way the transition moves to parentNode(). On a mismatch it carries this node's
     * expected character, not the input.
     */
    override fun transition(character: Char): NodeTransition {
        val success = this.character == character
        return if(success) {
            NodeTransition(parentNode(), character, true, null)
        } else {
            NodeTransition(parentNode(), this.character, false, null)
        }
    }

    /**
     * Gives the same result as transition with a non-matching input.
     */
    override fun mismatch(): NodeTransition = NodeTransition(parentNode(), character, false, null)
    override fun toString(): String = "$character -> ${child ?: "null"}"
}
