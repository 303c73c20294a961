package ru.quasalor.market.ui.catalog.filter

import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.RadioGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.slider.RangeSlider
import com.google.android.material.textfield.TextInputEditText

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

import java.text.DecimalFormat

import ru.quasalor.market.entity.catalog.FilterValue
import ru.quasalor.market.entity.catalog.ProductFilter
import ru.quasalor.market.entity.catalog.UnavailableFilter
import ru.quasalor.market.presentation.catalog.filter.ProductFilterPresenter

import unnamed.BaseFragment
import unnamed.FilterBinding
import unnamed.ViewUtils

class ProductFilterFragment : BaseFragment() {

    /**
     * Checkbox listener for a group of boxes. It writes the checked state into the filter and asks
     * the presenter to reload.
     */
    class FilterCheckListener(private val kind: Int,

        private val group: Any,

        private val fragment: Any,

        private val filter: Any,

        private val unavailable: Any) : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
            // Kinds 0 and 1 are handled the same way; any other kind is invalid.
            if (kind != 0) {
                if (kind != 1) {
                    throw NullPointerException()
                }
                // The value is rebuilt from all boxes rather than toggled for the one that
                // changed.
                val list = ArrayList<Any?>()
                for (i in 0 until (group as LinearLayoutCompat).childCount) {
                    if (((group as LinearLayoutCompat).getChildAt(i) as MaterialCheckBox).isChecked) list.add((filter as ProductFilter).id)
                }
                (filter as ProductFilter).setValue(list)
                (fragment as ProductFilterFragment).presenter.loadFilters()
            } else {
                val list = ArrayList<Any?>()
                for (i in 0 until (group as LinearLayoutCompat).childCount) {
                    if (((group as LinearLayoutCompat).getChildAt(i) as MaterialCheckBox).isChecked) list.add((filter as ProductFilter).id)
                }
                (filter as ProductFilter).setValue(list)
                (fragment as ProductFilterFragment).presenter.loadFilters()
            }
        }
    }

    /**
     * Editor listener. On Done it hides the keyboard and drops focus from the target view.
     */
    class EditorDoneListener(private val kind: Int,

        private val target: Any,

        private val fragment: Any,

        private val filter: Any,

        private val unavailable: Any) : TextView.OnEditorActionListener {
        override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
            // Kinds 0 and 1 are handled the same way; any other kind is invalid.
            if (kind != 0) {
                if (kind != 1) {
                    throw NullPointerException()
                }
                // Losing focus here is what makes RangeFocusListener apply the typed range.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    ViewUtils.hideKeyboard(fragment as ProductFilterFragment)
                    (target as View).clearFocus()
                }
                // The action is never consumed, whether or not it was Done.
                return false
            } else {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    ViewUtils.hideKeyboard(fragment as ProductFilterFragment)
                    (target as View).clearFocus()
                }
                return false
            }
        }
    }

    /**
     * Range field listener. On focus loss it pushes both fields and the slider into the filter.
     */
    class RangeFocusListener(private val kind: Int,

        private val format: Any,

        private val etMin: Any,

        private val etMax: Any,

        private val slider: Any,

        private val fragment: Any,

        private val filter: Any,

        private val unavailable: Any) : View.OnFocusChangeListener {
        override fun onFocusChange(view: View, hasFocus: Boolean) {
            // Kinds 0 and 1 are handled the same way; any other kind is invalid.
            if (kind != 0) {
                if (kind != 1) {
                    throw NullPointerException()
                }
                // The range is applied only when a field loses focus, not on each keystroke.
                if (!hasFocus) applyRangeValues(fragment as ProductFilterFragment, format as DecimalFormat, etMin as TextInputEditText, etMax as TextInputEditText, slider as RangeSlider, filter as ProductFilter)
            } else {
                if (!hasFocus) applyRangeValues(fragment as ProductFilterFragment, format as DecimalFormat, etMin as TextInputEditText, etMax as TextInputEditText, slider as RangeSlider, filter as ProductFilter)
            }
        }
    }

    /**
     * Checkbox listener whose value is built from the String tags of the checked boxes.
     */
    class TagCheckListener(private val kind: Int,

        private val group: Any,

        private val firstCapture: Any,

        private val secondCapture: Any,

        private val fragment: Any,

        private val filter: Any,

        private val unavailable: Any) : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
            // Kinds 0 and 1 are handled the same way; any other kind is invalid.
            if (kind != 0) {
                if (kind != 1) {
                    throw NullPointerException()
                }
                // The list is rebuilt from every box on each change, in child order, so it always
                // matches what is shown. If nothing is checked, an empty list is set.
                val list = ArrayList<String>()
                for (i in 0 until (group as LinearLayoutCompat).childCount) {
                    val checkBox = (group as LinearLayoutCompat).getChildAt(i) as MaterialCheckBox
                    // Each tag must be a String or this cast throws.
                    if (checkBox.isChecked) list.add(checkBox.tag as String)
                }
                (filter as ProductFilter).setValue(list)
                (fragment as ProductFilterFragment).presenter.loadFilters()
            } else {
                val list = ArrayList<String>()
                for (i in 0 until (group as LinearLayoutCompat).childCount) {
                    val checkBox = (group as LinearLayoutCompat).getChildAt(i) as MaterialCheckBox
                    if (checkBox.isChecked) list.add(checkBox.tag as String)
                }
                (filter as ProductFilter).setValue(list)
                (fragment as ProductFilterFragment).presenter.loadFilters()
            }
        }
    }

    // Binds the filter layout; a missing required view fails with its resource name.
    class ViewBinder : Function1<View, FilterBinding> {
        override fun invoke(view: View): FilterBinding {
            // Lookups run in this order and stop at the first missing view.
            var id: Int = 2131296332
            val found: View? = view.findViewById(id)
            val required: View? = if (found == null) {
                val nullPointer: kotlin.NullPointerException = NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id))
                throw nullPointer
            } else {
                found
            }
            var id2: Int = 2131296333
            val found2: View? = view.findViewById(id2)
            val required2: View? = if (found2 == null) {
                val nullPointer: kotlin.NullPointerException = NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id2))
                throw nullPointer
            } else {
                found2
            }
            var id3: Int = 2131296360
            val found3: View? = view.findViewById(id3)
            val required3: View? = if (found3 == null) {
                val nullPointer: kotlin.NullPointerException = NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id3))
                throw nullPointer
            } else {
                found3
            }
            var id4: Int = 2131296361
            val found4: View? = view.findViewById(id4)
            val required4: View? = if (found4 == null) {
                val nullPointer: kotlin.NullPointerException = NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id4))
                throw nullPointer
            } else {
                found4
            }
            var id5: Int = 2131296394
            val found5: View? = view.findViewById(id5)
            val required5: View? = if (found5 == null) {
                val nullPointer: kotlin.NullPointerException = NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id5))
                throw nullPointer
            } else {
                found5
            }
            var id6: Int = 2131296400
            val found6: View? = view.findViewById(id6)
            val required6: View? = if (found6 == null) {
                val nullPointer: kotlin.NullPointerException = NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id6))
                throw nullPointer
            } else {
                found6
            }
            var id7: Int = 2131296435
            val found7: View? = view.findViewById(id7)
            val required7: View? = if (found7 == null) {
                val nullPointer: kotlin.NullPointerException = NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id7))
                throw nullPointer
            } else {
                found7
            }
            var id8: Int = 2131296439
            val found8: View? = view.findViewById(id8)
            val required8: View? = if (found8 == null) {
                val nullPointer: kotlin.NullPointerException = NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id8))
                throw nullPointer
            } else {
                found8
            }
            var id9: Int = 2131296512
            val found9: View? = view.findViewById(id9)
            val required9: View? = if (found9 == null) {
                val nullPointer: kotlin.NullPointerException = NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id9))
                throw nullPointer
            } else {
                found9
            }
            var id10: Int = 2131296537
            val found10: View? = view.findViewById(id10)
            val required10: View? = if (found10 == null) {
                val nullPointer: kotlin.NullPointerException = NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id10))
                throw nullPointer
            } else {
                found10
            }
            var id11: Int = 2131296538
            val found11: View? = view.findViewById(id11)
            val required11: View? = if (found11 == null) {
                val nullPointer: kotlin.NullPointerException = NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id11))
                throw nullPointer
            } else {
                found11
            }
            var id12: Int = 2131296665
            val found12: View? = view.findViewById(id12)
            val required12: View? = if (found12 == null) {
                val nullPointer: kotlin.NullPointerException = NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id12))
                throw nullPointer
            } else {
                found12
            }
            var id13: Int = 2131296895
            val found13: View? = view.findViewById(id13)
            val required13: View? = if (found13 == null) {
                val nullPointer: kotlin.NullPointerException = NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id13))
                throw nullPointer
            } else {
                found13
            }
            var id14: Int = 2131296962
            val found14: View? = view.findViewById(id14)
            val required14: View? = if (found14 == null) {
                val nullPointer: kotlin.NullPointerException = NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id14))
                throw nullPointer
            } else {
                found14
            }
            var id15: Int = 2131296996
            val found15: View? = view.findViewById(id15)
            val required15: View? = if (found15 == null) {
                val nullPointer: kotlin.NullPointerException = NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id15))
                throw nullPointer
            } else {
                found15
            }
            // The root must be a CoordinatorLayout and each found view must have the cast type, or
            // a ClassCastException is thrown. The argument order must match the FilterBinding
            // constructor.
            val filterBinding: FilterBinding = FilterBinding(view as CoordinatorLayout, required as AppBarLayout, required2 as LinearLayoutCompat, required3 as MaterialButton, required4 as AppCompatImageView, required5 as AppCompatTextView, required6 as AppCompatTextView, required7 as ChipGroup, required8 as AppCompatTextView, required9 as AppCompatEditText, required10 as LinearLayoutCompat, required11 as AppCompatTextView, required12 as NestedScrollView, required13 as AppCompatTextView, required14 as FrameLayout, required15 as ProgressBar)
            return filterBinding
        }
        companion object {
            /**
             * One shared binder is enough, because it keeps no state between calls.
             */
            val BINDER: ViewBinder = ViewBinder()
        }
    }

    class PresentersBinder : PresenterBinder<ProductFilterFragment>() {
        override fun getPresenterFields(): List<PresenterField<in ProductFilterFragment>> {
            // Exactly one presenter field is bound for this fragment.
            val fields = ArrayList<PresenterField<in ProductFilterFragment>>(1)
            fields.add(PresenterFieldBinding())
            return fields
        }
        /**
         * The tag "presenter" names the fragment field that this binding fills.
         */
        inner class PresenterFieldBinding : PresenterField<ProductFilterFragment>("presenter", null, ProductFilterPresenter::class.java) {
            override fun bind(fragment: ProductFilterFragment, presenter: MvpPresenter<*>) {
                // Listeners read this field when they call loadFilters, so it must be set before
                // any of them fires.
                fragment.presenter = presenter as ProductFilterPresenter
            }
            override fun providePresenter(delegateTag: ProductFilterFragment): MvpPresenter<*> {
                // The presenter comes from the fragment's scope rather than being constructed
                // here.
                return delegateTag.scope.getInstance(ProductFilterPresenter::class.java)
            }
        }
    }

    /**
     * Single-choice listener. The filter value becomes the tag of the checked button.
     */
    class RadioCheckListener(private val radioGroup: RadioGroup, private val fragment: ProductFilterFragment, private val filter: ProductFilter, unavailable: UnavailableFilter, view: View) : RadioGroup.OnCheckedChangeListener {
        override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
            var element: View? = null
            for (child in ViewUtils.children(this.radioGroup)) {
                if (child.id == checkedId) {
                    element = child
                    break
                }
            }
            // RadioGroup passes -1 when the check is cleared, so no child matches and the filter
            // is left as it was.
            if (element != null) {
                // The value is a one-element array holding the checked button's tag.
                this.filter.setValue(arrayOf<Any>(element.tag))
                this.fragment.presenter.loadFilters()
            }
        }
    }

    /**
     * Slider listener that copies the thumb positions into both fields and the filter when the
     * finger lifts.
     */
    class SliderTouchListener(private val etMin: TextInputEditText,

        private val format: DecimalFormat,

        private val slider: RangeSlider,

        private val etMax: TextInputEditText,

        private val fragment: ProductFilterFragment,

        private val filter: ProductFilter,

        unavailable: UnavailableFilter) : View.OnTouchListener {
        override fun onTouch(view: View, event: MotionEvent): Boolean {
            // Acting only on release means a drag triggers one reload, not one per move event.
            if (event.action == MotionEvent.ACTION_UP) {
                etMin.setText(format.format(slider.values[0]))
                etMax.setText(format.format(slider.values[1]))
                // Both bounds are formatted and parsed back, so the filter holds the same rounded
                // numbers the two fields now show.
                filter.setValue(arrayOf<Any>(format.format(slider.values[0]).toFloat(), format.format(slider.values[1]).toFloat()))
                fragment.presenter.loadFilters()
            }
            // The event is not consumed, so the slider still gets it and moves its thumbs.
            return false
        }
    }

    /**
     * Single-number field listener that commits its value when focus is lost.
     */
    class ValueFocusListener(private val etValue: TextInputEditText, private val fragment: ProductFilterFragment, private val filter: ProductFilter, unavailable: UnavailableFilter) : View.OnFocusChangeListener {
        override fun onFocusChange(view: View, hasFocus: Boolean) {
            if (!hasFocus) {
                try {
                    // Empty or unparseable text clears the filter instead of throwing, and the
                    // reload below runs either way.
                    this.filter.setValue(this.etValue.text.toString().toFloat())
                } catch (e: Exception) {
                    this.filter.setValue(null as FilterValue?)
                }
                this.fragment.presenter.loadFilters()
            }
        }
    }

    class KeyboardDoneListener(private val focusView: View, private val fragment: ProductFilterFragment, filter: ProductFilter, unavailable: UnavailableFilter) : TextView.OnEditorActionListener {
        override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
            // Clearing focus fires the field's focus-lost listener, such as ValueFocusListener or
            // RangeFocusListener, which commits the typed value.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                ViewUtils.hideKeyboard(this.fragment)
                this.focusView.clearFocus()
            }
            // The Done action is not consumed, so the editor's default handling still runs after
            // this.
            return false
        }
    }

    // Removes the chip and drops its value from the filter whose id the touched view's tag contains.
    class ChipRemoveListener(private val chip: Chip, private val selectedValue: Any?, filter: ProductFilter, private val fragment: ProductFilterFragment, private val filters: List<*>) : View.OnTouchListener {
        override fun onTouch(view: View, event: MotionEvent): Boolean {
            // The chip leaves the container even when no filter matches below.
            this.fragment.binding.chipContainer.removeView(this.chip)
            var currentFilter: ProductFilter? = null
            for (filter in this.filters) {
                // Matching is by substring, so the first filter in list order whose id occurs
                // anywhere in the tag is taken.
                if (view.tag.toString().contains((filter as ProductFilter).id)) {
                    currentFilter = filter
                    break
                }
            }
            // Values are compared as Strings, so every stored value must be a String or the cast
            // fails. All values equal to the removed one are dropped.
            val remainingValues = currentFilter?.value?.values?.filter { this.selectedValue != it as String }
            // When nothing is left, the whole value is cleared to null rather than kept as an
            // empty list. When no filter matched, nothing changes here, but the reload still runs.
            if (remainingValues == null || remainingValues.isEmpty()) {
                currentFilter?.setValue(null as FilterValue?)
            } else {
                currentFilter?.value?.setValues(remainingValues)
            }
            this.fragment.presenter.loadFilters()
            // The event is consumed, and removal and reload happen on whichever touch event
            // arrives first, not only on release.
            return true
        }
    }
}
