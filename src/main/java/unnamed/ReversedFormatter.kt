/*
 * The superclass mask is built from reversedFormat(format), so the usual Mask logic runs on the
 * reversed input. formatCache is one shared map from a format string to its formatter.
 */
package unnamed

/**
 * Маска, применяемая справа налево: текст разворачивается перед форматированием,
 * а результат разворачивается обратно.
 */
class ReversedFormatter(format: String, customNotations: List<Notation>) : Mask(reversedFormat(format), customNotations) {
    override fun apply(text: CaretString): Mask.Result {
        // Affinity and completeness are taken from the reversed pass unchanged; only the two
        // strings are turned back.
        val reversed = super.apply(text.reversed())
        return Mask.Result(
                reversed.formattedText.reversed(),
                reversed.extractedValue.reversed().toString(),
                reversed.affinity,
                reversed.complete
        )
    }

    override fun makeIterator(text: CaretString): CaretStringIterator = RTLCaretStringIterator(text)

    companion object {
        @JvmField
        val formatCache: MutableMap<String, ReversedFormatter> = HashMap()
    }
}
