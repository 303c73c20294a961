/*
 * A node in a chain of character nodes that expects one fixed character and hands on to its child
 * whether the input matched or not.
 */
package unnamed

class FixedCharacterNode(child: CharacterNodeParent?, val character: Char) : CharacterNodeParent(child) {
    /**
     * On a match, the input char is passed with true. Otherwise this node's own character is
     * passed with false.
     */
    override fun transition(char: Char) = if (character == char)
        NodeTransition(nextNode(),  char, true, char)
    else
        NodeTransition(nextNode(), character, false, character)

    /**
     * At end of input the node behaves exactly as on a mismatch.
     */
    override fun endTransition(): NodeTransition = NodeTransition(nextNode(), character, false, character)

    override fun toString(): String = "{$character} -> ${child ?: "null"}"
}
