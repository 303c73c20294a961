/*
 * Reformats an EditText's text through a mask as the user edits it. onTextChanged picks the best
 * mask for the new text and caret, formats it, and keeps the result in formattedText and
 * selectionIndex. afterTextChanged then writes that result into the field while detached from it.
 * Masks come from shared caches keyed by format, and gaining focus reformats the whole text with
 * autocompletion. After each formatting, the value listener gets the completeness flag, the
 * extracted value and the formatted text.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import java.lang.ref.WeakReference

open class MaskedTextWatcher(
    /**
     * Primary mask of this text watcher
     */
    var primaryFormat: String,
    /**
     * Affine masks of this text watcher
     */
    var affineFormats: List<String> = emptyList(),

    /**
     * List of custom symbols and their replacements to add/change in current text watcher
     */
    var customNotations: List<Notation> = emptyList(),

    /**
     * Strategy for calculating affinity of masks
     */
    var affinityStrategy: AffinityStrategy = AffinityStrategy.WHOLE_STRING,

    /**
     * Flag if text watcher will autocomplete input value to mask's complete state
     */
    var autocomplete: Boolean = true,

    /**
     * Flag passed to the caret gravity when characters are deleted
     */
    var autoskip: Boolean = false,
    field: EditText,
    var userWatcher: TextWatcher? = null,
    var valueListener: ValueListener? = null,
    var rightToLeft: Boolean = false
) : TextWatcher, View.OnFocusChangeListener {
    /**
     * Set by onTextChanged and onFocusChange and read by afterTextChanged, so the pair holds the
     * latest formatting result: the text to write back and where the caret goes.
     */
    var selectionIndex = 0
    var formattedText = ""
    /**
     * Held weakly so the watcher does not keep the field alive. Each use calls get() again, and
     * all but onFocusChange simply skip their step once the field is gone.
     */
    val fieldRef: WeakReference<EditText> = WeakReference(field)

    /**
     * Every secondary constructor ends in the primary one with no custom notations, autoskip off
     * and rightToLeft false. Those that don't take them also default autocomplete to true and the
     * affinity strategy to WHOLE_STRING.
     */
    @JvmOverloads
    constructor(format: String, field: EditText, valueListener: ValueListener? = null) : this(
        format,
        field,
        null,
        valueListener
    ) {
    }

    constructor(
        format: String, field: EditText,
        listener: TextWatcher?, valueListener: ValueListener?
    ) : this(format, true, field, listener, valueListener) {
    }

    constructor(
        format: String, autocomplete: Boolean, field: EditText,
        listener: TextWatcher?, valueListener: ValueListener?
    ) : this(
        format,
        emptyList(),
        emptyList(),
        AffinityStrategy.WHOLE_STRING,
        autocomplete,
        false,
        field,
        listener,
        valueListener
    )

    constructor(primaryFormat: String, affineFormats: List<String>, field: EditText) : this(
        primaryFormat,
        affineFormats,
        field,
        null
    )

    constructor(
        primaryFormat: String, affineFormats: List<String>, field: EditText,
        valueListener: ValueListener?
    ) : this(primaryFormat, affineFormats, field, null, valueListener)

    constructor(
        primaryFormat: String, affineFormats: List<String>, field: EditText,
        listener: TextWatcher?, valueListener: ValueListener?
    ) : this(primaryFormat, affineFormats, true, field, listener, valueListener)

    constructor(
        primaryFormat: String,
        affineFormats: List<String>,
        autocomplete: Boolean,
        field: EditText,
        listener: TextWatcher?,
        valueListener: ValueListener?
    ) : this(
        primaryFormat,
        affineFormats,
        AffinityStrategy.WHOLE_STRING,
        autocomplete,
        field,
        listener,
        valueListener
    )

    constructor(
        primaryFormat: String,
        affineFormats: List<String>,
        affinityStrategy: AffinityStrategy,
        autocomplete: Boolean,
        field: EditText,
        listener: TextWatcher?,
        valueListener: ValueListener?
    ) : this(
        primaryFormat,
        affineFormats,
        emptyList(),
        affinityStrategy,
        autocomplete,
        false,
        field,
        listener,
        valueListener
    )

    /**
     * @return the primary Mask we're using in the TextWatcher
     */
    fun primaryMask(): Mask {
        return getOrCreateMask(primaryFormat, customNotations)
    }

    /**
     * Returns the cached mask for the format, building and storing one on a miss. Right-to-left
     * masks sit in ReversedFormatter's cache under the Utils.rtlFormatKey key, others in Mask's
     * cache under the format itself. Notations are not part of either key, so a cached mask is
     * returned whatever notations are passed.
     */
    fun getOrCreateMask(format: String, customNotations: List<Notation>): Mask {
        var mask: Mask?
        if (rightToLeft) {
            val cache = ReversedFormatter.maskCache
            mask = cache[Utils.rtlFormatKey(format)]
            if (mask == null) {
                mask = ReversedFormatter(format, customNotations)
                cache[Utils.rtlFormatKey(format)] = mask
            }
        } else {
            val cache = Mask.cache
            mask = cache[format]
            if (mask == null) {
                mask = Mask(format, customNotations)
                cache[format] = mask
            }
        }
        return mask
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        if (userWatcher != null) userWatcher!!.beforeTextChanged(s, start, count, after)
    }

    /**
     * Finds the mask that matches the input best according to the affinity strategy
     * @param caretString input string and cursor position in one object
     * @return the best matching mask
     */
    fun findBestMask(caretString: CaretString): Mask {
        // With no affine formats the primary mask wins without computing any affinity.
        if (affineFormats.isEmpty()) {
            return primaryMask()
        }
        val primaryMask = primaryMask()
        val primaryAffinity = affinityStrategy.calculateAffinityOfMask(primaryMask, caretString)
        val list = mutableListOf<MaskAffinity>()
        for (affineFormat in affineFormats) {
            val mask = getOrCreateMask(affineFormat, customNotations)
            val affinity = affinityStrategy.calculateAffinityOfMask(mask, caretString)
            list.add(MaskAffinity(mask, affinity))
        }
        if (list.size > 1) {
            // Orders affine masks from highest affinity down; sortWith is stable, so equal
            // affinities keep their affineFormats order.
            list.sortWith(MaskAffinityComparator())
        }
        // The primary goes before the first affine mask it matches or beats, so it wins ties, and
        // goes last when every affine mask beats it. With affine affinities 5 and 3, a primary of
        // 3 gives 5, primary, 3, so the affine mask wins; a primary of 5 wins.
        var primaryMaskIndex = -1
        for (i in list.indices) {
            if (primaryAffinity >= list[i].affinity) {
                primaryMaskIndex = i
                break
            }
        }
        if (primaryMaskIndex >= 0) {
            list.add(primaryMaskIndex, MaskAffinity(primaryMask(), primaryAffinity))
        } else {
            list.add(MaskAffinity(primaryMask(), primaryAffinity))
        }
        return list.first().mask
    }

    override fun onTextChanged(text: CharSequence, cursorPosition: Int, before: Int, count: Int) {
        // Deletion means characters were removed and none inserted; a replacement such as pasting
        // over a selection counts as insertion.
        val isDeleting = before > 0 && count == 0
        // Local copies: deleting turns autocomplete off, inserting turns autoskip off, and the
        // fields stay unchanged.
        var autocomplete = autocomplete
        var autoskip = autoskip
        if (isDeleting) {
            autocomplete = false
        } else {
            autoskip = false
        }
        val caretGravity: CaretString.CaretGravity =
            if (isDeleting) CaretString.CaretGravity.AutoskipGravity(autoskip)
            else CaretString.CaretGravity.AutocompleteGravity(autocomplete)
        // cursorPosition is where the change starts, so after an insertion the caret moves past
        // the inserted text: typing one character at 3 gives 4. A deletion keeps the start.
        val cursor = if (!isDeleting && count > 0) cursorPosition + count else cursorPosition
        val caretString = CaretString(text.toString(), cursor, caretGravity)
        // Only the result is stored here; the field's content is replaced later in
        // afterTextChanged.
        val result: Mask.Result = findBestMask(caretString).format(caretString)
        formattedText = result.formatted.string
        selectionIndex = result.formatted.caretPosition
        val extractedValue = result.extracted
        val formattedValue = result.formatted.string
        val isComplete = result.complete
        if (valueListener != null) valueListener!!.onValueChanged(
            isComplete,
            extractedValue,
            formattedValue
        )
    }

    override fun afterTextChanged(edit: Editable?) {
        val field = fieldRef.get()
        // Detaching first keeps the replace below from calling this watcher again with its own
        // output. The watcher is attached again after the text and selection are set.
        field?.removeTextChangedListener(this)
        edit?.replace(0, edit.length, formattedText)
        fieldRef.get()?.setSelection(selectionIndex)
        fieldRef.get()?.addTextChangedListener(this)
        if (userWatcher != null) userWatcher!!.afterTextChanged(edit)
    }

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        // Reformats the current text with autocompletion when the field gains focus
        if (autocomplete && hasFocus) {
            // Throws NullPointerException if the field has already been collected.
            val text = fieldRef.get()?.text ?: throw NullPointerException()
            val string = if (text.isEmpty()) "" else fieldRef.get()?.text.toString()
            // Formats the whole current text with the caret at its end and autocompletion gravity.
            val caretString = CaretString(
                string,
                string.length,
                CaretString.CaretGravity.AutocompleteGravity(autocomplete)
            )

            val result: Mask.Result = findBestMask(caretString).format(caretString)
            formattedText = result.formatted.string
            selectionIndex = result.formatted.caretPosition
            // setText runs while this watcher is attached, so the new text also passes through
            // onTextChanged and afterTextChanged, which format it and set the selection again.
            fieldRef.get()?.setText(formattedText)
            fieldRef.get()?.setSelection(result.formatted.caretPosition)
            if (valueListener != null) valueListener!!.onValueChanged(
                result.complete,
                result.extracted,
                formattedText
            )
        }
    }

    interface ValueListener {
        /**
         * Callback that called every time text value of masked text watcher changes
         * @param complete flag if value is complete
         * @param extractedValue extracted value of the text
         * @param formattedValue formatted value of the text
         */
        fun onValueChanged(complete: Boolean, extractedValue: String?, formattedValue: String?)
    }

    /**
     * Binds together a mask and its affinity for a specific input string
     * in [findBestMask]
     */
    class MaskAffinity(val mask: Mask, val affinity: Int) {
        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MaskAffinity) return false
            val that = other
            return mask == that.mask && affinity == that.affinity
        }

        public override fun hashCode(): Int {
            return 31 * mask.hashCode() + affinity
        }

        public override fun toString(): String {
            return "MaskAffinity(" +
                    "mask=" + mask +
                    ", affinity=" + affinity +
                    ")"
        }

    }

    /**
     * Comparator for [MaskAffinity] that sorts in descending order of affinity, so the best
     * mask is the first.
     */
    class MaskAffinityComparator : Comparator<MaskAffinity> {
        /**
         * Compares rhs to lhs to reverse the natural order: for affinities 2 and 7 the result is
         * positive, so 7 sorts first.
         */
        override fun compare(lhs: MaskAffinity, rhs: MaskAffinity): Int {
            return rhs.affinity.compareTo(lhs.affinity)
        }
    }

    companion object
}
