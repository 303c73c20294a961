/*
 * Holds a text, a caret index and an optional gravity flag; reverse mirrors both, so caret 2 in
 * "abcde" becomes 3.
 */
package unnamed

data class CaretString(
    val string: String,
    val caretPosition: Int,
    val caretGravity: CaretGravity?
) {
    fun reverse(): CaretString {
        return CaretString(string.reversed(), string.length - caretPosition, caretGravity)
    }

    sealed class CaretGravity {
        class AutocompleteGravity(val autocomplete: Boolean) : CaretGravity()
        class AutoskipGravity(val autoskip: Boolean) : CaretGravity()
    }
}
