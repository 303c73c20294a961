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
        class FORWARD(val autocomplete: Boolean) : CaretGravity()
        class BACKWARD(val autoskip: Boolean) : CaretGravity()
    }
}
