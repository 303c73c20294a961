package unnamed

// Stand-in for the input-mask library (not served by the registries here): the part of it (its Mask, states and iterators) that the phone fields'
// MaskedTextWatcher uses, for formats such as "+7 ([000]) [000]-[00]-[00]": "[0]" is a digit the
// user types (extracted), "{c}" a fixed character that is extracted, any other character is
// inserted as it stands.

/** A step of the mask: the next state, the character written, whether the input character was used, the extracted one. */
class NodeTransition(val state: CharacterNodeParent?, val insert: Char?, val pass: Boolean, val value: Char?)

/** A state of a compiled mask; [child] is the state after it. */
abstract class CharacterNodeParent(val child: CharacterNodeParent?) {
    abstract fun transition(char: Char): NodeTransition?

    /** The step taken without input (autocompletion); null where the user must type. */
    open fun endTransition(): NodeTransition? = mismatch()

    open fun mismatch(): NodeTransition? = null

    fun nextNode(): CharacterNodeParent? = child
    fun parentNode(): CharacterNodeParent? = child
}

/** A digit slot ("[0]"). */
class DigitNode(child: CharacterNodeParent?) : CharacterNodeParent(child) {
    override fun transition(char: Char) = if (char.isDigit()) NodeTransition(child, char, true, char) else null
    override fun toString(): String = "[0] -> ${child ?: "null"}"
}

/** The end of the mask: takes nothing more. */
class EndNode : CharacterNodeParent(null) {
    override fun transition(char: Char): NodeTransition? = null
    override fun toString(): String = "EOL"
}

/** Walks the text, telling whether the current index still counts before the caret. */
open class CaretStringIterator(val caretString: CaretString, var currentIndex: Int = 0) {
    open val isAtBoundary: Boolean
        get() = when (caretString.caretGravity) {
            is CaretString.CaretGravity.AutoskipGravity -> currentIndex < caretString.caretPosition
            else -> currentIndex <= caretString.caretPosition || (currentIndex == 0 && caretString.caretPosition == 0)
        }

    fun deletionAffectsCaret(): Boolean = currentIndex < caretString.caretPosition

    fun next(): Char? = if (currentIndex < caretString.string.length) caretString.string[currentIndex++] else null
}

typealias NotationMatcher = CaretStringIterator
typealias RTLCaretStringIterator = CaretBoundary

fun CaretString.reversed(): CaretString = reverse()

/**
 * customNotations is never read, whereas the library's Mask uses custom notations as extra bracket
 * characters.
 */
open class Mask(format: String, customNotations: List<Notation>) {
    private val initialState: CharacterNodeParent = compile(format)

    class Result(val formattedText: CaretString, val extractedValue: String, val affinity: Int, val complete: Boolean) {
        val formatted: CaretString get() = formattedText
        val extracted: String get() = extractedValue
    }

    open fun makeIterator(text: CaretString): CaretStringIterator = CaretStringIterator(text)

    fun format(text: CaretString): Result = apply(text)

    open fun apply(text: CaretString): Result {
        val iterator = makeIterator(text)
        val gravity = text.caretGravity
        val autocomplete = gravity is CaretString.CaretGravity.AutocompleteGravity && gravity.autocomplete
        val autoskip = gravity is CaretString.CaretGravity.AutoskipGravity && gravity.autoskip
        var affinity = 0
        var extracted = ""
        var modified = ""
        var caret = text.caretPosition
        var state: CharacterNodeParent = initialState
        val skipped = ArrayList<NodeTransition?>()

        var insertionAffectsCaret = iterator.isAtBoundary
        var deletionAffectsCaret = iterator.deletionAffectsCaret()
        var character = iterator.next()
        while (character != null) {
            val next = state.transition(character)
            if (next != null) {
                if (deletionAffectsCaret) skipped.add(state.endTransition())
                state = next.state ?: EndNode()
                next.insert?.let { modified += it }
                next.value?.let { extracted += it }
                if (next.pass) {
                    insertionAffectsCaret = iterator.isAtBoundary
                    deletionAffectsCaret = iterator.deletionAffectsCaret()
                    character = iterator.next()
                    affinity += 1
                } else {
                    if (insertionAffectsCaret && next.insert != null) caret += 1
                    affinity -= 1
                }
            } else {
                if (deletionAffectsCaret) caret -= 1
                insertionAffectsCaret = iterator.isAtBoundary
                deletionAffectsCaret = iterator.deletionAffectsCaret()
                character = iterator.next()
                affinity -= 1
            }
        }
        while (autocomplete && insertionAffectsCaret) {
            val next = state.endTransition() ?: break
            state = next.state ?: EndNode()
            next.insert?.let { modified += it; caret += 1 }
            next.value?.let { extracted += it }
        }
        while (autoskip && skipped.isNotEmpty() && modified.length == caret) {
            val skip = skipped.removeAt(skipped.size - 1)
            if (skip?.insert != null && modified.isNotEmpty() && skip.insert == modified.last()) {
                modified = modified.dropLast(1)
                caret -= 1
            }
            if (skip?.value != null && extracted.isNotEmpty() && skip.value == extracted.last()) extracted = extracted.dropLast(1)
        }
        var complete = true
        var rest: CharacterNodeParent? = state
        while (rest != null) {
            if (rest is DigitNode) complete = false
            rest = rest.child
        }
        return Result(CaretString(modified, caret, gravity), extracted, affinity, complete)
    }

    companion object {
        @JvmField
        val cache: MutableMap<String, Mask> = HashMap()

        private fun compile(format: String): CharacterNodeParent {
            var state: CharacterNodeParent = EndNode()
            var inValue = false
            var inFixed = false
            for (c in format.reversed()) {
                when {
                    c == ']' -> inValue = true
                    c == '[' -> inValue = false
                    c == '}' -> inFixed = true
                    c == '{' -> inFixed = false
                    // Any character inside brackets becomes a required digit slot, whereas the
                    // input-mask library reads [9] as an optional digit, [A] and [a] as required
                    // and optional letters, and [_] and [-] as letters or digits.
                    inValue -> state = DigitNode(state)
                    inFixed -> state = FixedCharacterNode(state, c)
                    else -> state = FreeCharacterNode(state, c)
                }
            }
            return state
        }
    }
}

/**
 * Only WHOLE_STRING is offered, whereas the library also has PREFIX, CAPACITY and
 * EXTRACTED_VALUE_CAPACITY.
 */
enum class AffinityStrategy {
    WHOLE_STRING;

    fun calculateAffinityOfMask(mask: Mask, text: CaretString): Int = mask.apply(text).affinity
}

object Utils {
    fun rtlFormatKey(format: String): String = "rtl$format"
}

/** The format read right to left, its brackets turned round. */
fun reversedFormat(format: String): String = format.reversed().map {
    when (it) {
        '[' -> ']'
        ']' -> '['
        '{' -> '}'
        '}' -> '{'
        else -> it
    }
}.joinToString("")

val ReversedFormatter.Companion.maskCache: MutableMap<String, ReversedFormatter> get() = formatCache

var MaskedTextWatcher.isAutocomplete: Boolean
    get() = autocomplete
    set(value) {
        autocomplete = value
    }

/** Passes the mask's extracted value (the digits) on. */
class MaskValueListener(private val listener: (String) -> Unit) : MaskedTextWatcher.ValueListener {
    override fun onValueChanged(complete: Boolean, extractedValue: String?, formattedValue: String?) {
        listener(extractedValue ?: "")
    }
}
