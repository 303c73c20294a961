/*
 * Matcher that reports a boundary while currentIndex has not passed caretPosition.
 */
package unnamed

class CaretBoundary(caretString: CaretString) :
    NotationMatcher(caretString) {
    override val isAtBoundary: Boolean
        get() {
            return currentIndex <= caretString.caretPosition
        }
}
