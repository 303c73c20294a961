/*
 * Shows and edits one saved user product filter for a category. bindModules puts the category and
 * filter from the arguments into the scope the presenter comes from. The presenter then drives the
 * screen through bindFilters, showChips, setFilterName and the save-button and progress methods.
 * Filter rows and chips are tagged with the filter id, so repeated bindFilters and showChips calls
 * find and update existing views instead of adding duplicates. Each widget writes the user's
 * choice straight into the shared ProductFilter object and then calls presenter.loadFilters.
 * Saving opens a name dialog with this fragment as its callback; invoke then asks the presenter to
 * reload the user filter.
 */
package ru.quasalor.market.ui.catalog.filter.userfilters.edit

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.children
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.chip.Chip
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.slider.RangeSlider
import com.google.android.material.textfield.TextInputEditText
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import toothpick.Scope
import toothpick.config.Module
import ru.quasalor.market.R
import ru.quasalor.market.entity.LsrUserProductFilter
import ru.quasalor.market.entity.ProductFilterResponse
import ru.quasalor.market.entity.UserFilterResponse
import ru.quasalor.market.entity.catalog.Category
import ru.quasalor.market.entity.catalog.ProductFilter
import ru.quasalor.market.entity.catalog.ProductFilterType.CHECKBOX
import ru.quasalor.market.entity.catalog.ProductFilterType.RADIOGROUP
import ru.quasalor.market.entity.catalog.ProductFilterType.RANGE
import ru.quasalor.market.entity.catalog.ProductFilterType.TOGGLE
import ru.quasalor.market.entity.catalog.ProductFilterType.VALUE
import ru.quasalor.market.entity.catalog.UnavailableFilter
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation.catalog.filter.userfilters.edit.EditUserFilterPresenter
import ru.quasalor.market.ui.catalog.filter.userfilters.save.EditFilterNameDialogFragment
import unnamed.BaseFragment
import unnamed.DecimalInputFilter
import unnamed.DeleteClickListener
import unnamed.EditUserFilterView
import unnamed.FragmentEditUserFilterBinding
import unnamed.IndexedClickListener
import unnamed.ScrollListener
import unnamed.bindingFactory
import unnamed.gone
import unnamed.hideSoftKeyboard
import unnamed.inflateView
import unnamed.showSnackbar
import unnamed.visible

/**
 * Also implements the function type (LsrUserProductFilter) -> Unit, so the fragment itself can be
 * handed to the save dialog as its callback; see invoke at the end.
 */
class EditUserFilterFragment :
    BaseFragment(R.layout.fragment_edit_user_filter),
    EditUserFilterView,
    (LsrUserProductFilter) -> Unit {

    /**
     * Filled by the presenter binder, which takes the instance from this fragment's scope.
     */
    @InjectPresenter
    lateinit var presenter: EditUserFilterPresenter

    @Inject
    lateinit var resourceManager: ResourceManager

    //region View

    private val binding by bindingFactory(FragmentEditUserFilterBinding::bind)

    /**
     * Binds the Category and LsrUserProductFilter passed under "category" and "filter", so the
     * presenter can be built with them. The casts are non-null, so a missing argument throws here.
     */
    override fun bindModules(scope: Scope) {
        scope.apply {
            installModules(
                object : Module() {
                    init {
                        bind(Category::class.java).toInstance(arguments?.getSerializable("category") as Category)
                        bind(LsrUserProductFilter::class.java).toInstance(arguments?.getSerializable("filter") as LsrUserProductFilter)
                    }
                }
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set on the host activity's window, so the mode applies to the whole activity while and
        // after this screen is shown. With pan, the window shifts to keep the focused field
        // visible instead of resizing.
        requireActivity().window.apply {
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }
        binding.apply {
            // Button titles are looked up by message key through resourceManager.
            clearFilter.text = resourceManager.getMessage("filter_requestFilter_buttonReset_title")
            buttonRemoveFilter.text = resourceManager.getMessage("filter_filterView_buttonDelete_title")
            buttonSaveFilter.text = resourceManager.getMessage("filter_editUserFilter_saveButton_title")
            nestedScrollView.setOnScrollChangeListener(ScrollListener(this@EditUserFilterFragment))
        }
        binding.apply {
            // Back, save and reset each get an IndexedClickListener bound to this fragment, told
            // apart by the indices 0, 1 and 2. Delete uses its own listener type.
            buttonBack.setOnClickListener(IndexedClickListener(0, this@EditUserFilterFragment))
            buttonSaveFilter.setOnClickListener(IndexedClickListener(1, this@EditUserFilterFragment))
            buttonRemoveFilter.setOnClickListener(DeleteClickListener(this@EditUserFilterFragment))
            clearFilter.setOnClickListener(IndexedClickListener(2, this@EditUserFilterFragment))
        }
    }

    //endregion View

    //region Chips

    @SuppressLint("ClickableViewAccessibility")
    override fun showChips(filterList: List<ProductFilter>) {
        // Chips are keyed by tag. A checkbox filter gets one chip per selected value, tagged
        // "id;break;value". Every other filter gets at most one chip, tagged with its bare id.
        val filters = filterList
        val chipGroup = binding.chipGroup

        for (filter in filters) {
            when {
                // The type is compared without regard to case against the enum name, so "checkbox"
                // and "CHECKBOX" both match.
                filter.type.equals(CHECKBOX.name.toLowerCase(), ignoreCase = true) -> {
                    // Clears every chip for each of the filter's options before re-adding the
                    // selected ones. Example: id "color" with options red and blue and value [red]
                    // removes both "color;break;red" and "color;break;blue", then adds back only
                    // the red chip.
                    filter.values?.forEach { value ->
                        val tag = "${filter.id};break;${value.value}"
                        if (chipGroup.findViewWithTag<View>(tag) != null) {
                            chipGroup.removeView(chipGroup.findViewWithTag(tag))
                        }
                    }
                    // A checkbox filter with no option list is a single on/off box. Its chip uses
                    // the filter's own id as the value part, matching bindCheckboxFilter, which
                    // records productFilter.id as the value.
                    if (filter.values.isNullOrEmpty()) {
                        val tag = "${filter.id};break;${filter.id}"
                        if (chipGroup.findViewWithTag<View>(tag) != null) {
                            chipGroup.removeView(chipGroup.findViewWithTag(tag))
                        }
                    }
                    // Each stored value is cast to String, so a non-String element throws here.
                    filter.value?.values?.forEach { value ->
                        value as String
                        val tag = "${filter.id};break;$value"
                        if (chipGroup.findViewWithTag<View>(tag) != null) {
                            val chip = chipGroup.findViewWithTag<View>(tag) as Chip
                            chip.text = filter.getStringValue(value)
                        } else {
                            val chip = layoutInflater.inflate(R.layout.chip_filter, null) as Chip
                            chip.text = filter.getStringValue(value)
                            chip.tag = tag
                            // Fires on the first touch event and consumes it, so one tap removes
                            // the chip. The owning filter is the one whose id opens the tag.
                            // Removing its last value sets value to null rather than an empty
                            // list, then loadFilters re-renders.
                            chip.setOnTouchListener { view, _ ->
                                chipGroup.removeView(chip)
                                val filterValue = filters.firstOrNull { view.tag.toString().startsWith("${it.id};break;") }
                                // Keeps every stored value except the tapped one. Example: values
                                // [red, blue] and a tap on the red chip leaves [blue].
                                val remainingValues = filterValue?.value?.values?.filter { (it as String) != value }?.toMutableList()
                                if (remainingValues.isNullOrEmpty())
                                    filterValue?.value = null
                                else
                                    filterValue?.value?.values = remainingValues
                                presenter.loadFilters()
                                true
                            }
                            chipGroup.addView(chip)
                        }
                    }
                }
                // A non-checkbox filter that has a value gets one chip. If the chip already
                // exists, only its text is refreshed.
                filter.hasValue() -> {
                    if (chipGroup.findViewWithTag<View>(filter.id) != null) {
                        val chip = chipGroup.findViewWithTag<View>(filter.id) as Chip
                        chip.text = filter.getStringValue()
                    } else {
                        val chip = layoutInflater.inflate(R.layout.chip_filter, null) as Chip
                        chip.text = filter.getStringValue()
                        chip.tag = filter.id
                        // Tapping removes the chip and clears the whole value of the filter, not
                        // just one part of it.
                        chip.setOnTouchListener { view, _ ->
                            chipGroup.removeView(chip)
                            // The tag holds filter.id, so this finds the owning filter in the list
                            // passed to the showChips call that created the chip.
                            val filterValue = filters.firstOrNull { it.id == view.tag }
                            filterValue?.value = null
                            presenter.loadFilters()
                            true
                        }
                        chipGroup.addView(chip)
                    }
                }
                else -> {
                    // A filter without a value loses its chip, if there is one.
                    if (chipGroup.findViewWithTag<View>(filter.id) != null) {
                        chipGroup.removeView(chipGroup.findViewWithTag(filter.id))
                    }
                }
            }
        }
    }

    //endregion Chips

    //#region Save Filter

    override fun openSaveDialog(
        userFilter: LsrUserProductFilter,
        category: Category,
        productFilterResponse: ProductFilterResponse
    ) {
        // The name typed in the title field, trimmed, is passed to the dialog as its starting
        // name.
        val filterName = binding.textUserFilterTitle.text.toString().trim()

        // This fragment is passed as the dialog's callback, so the dialog's call lands in invoke
        // below.
        EditFilterNameDialogFragment().apply {
            arguments = bundleOf(
                "productFilterResponse" to productFilterResponse,
                "userFilter" to userFilter,
                "category" to category,
                "filterName" to filterName
            )
        }.showFilterSaveDialog(childFragmentManager, "SaveUserFilterDialogFragment", this)
    }

    //endregion save filter

    //region Bind filters

    override fun bindFilters(filterList: List<ProductFilter>, unavailableFilters: List<UnavailableFilter>) {
        // Each filter type inflates its own layout once into layoutFilter and then rebinds it on
        // later calls.
        val filters = filterList

        for (filter in filters) {
            // An entry in unavailableFilters with the same id disables or dims that filter's
            // controls. A null result means the filter is fully usable.
            val unavailableFilter = unavailableFilters.firstOrNull { it.id == filter.id }

            when {
                filter.type.equals(VALUE.name.toLowerCase(), ignoreCase = true) -> {
                    // The row is found by the filter id in its tag. On a repeat call the existing
                    // row is rebound and keeps its expanded or collapsed state. A filter whose
                    // type matches no branch gets no row.
                    val filterView = binding.layoutFilter.children.firstOrNull { it.tag == filter.id }
                    if (filterView != null)
                        bindTextFilter(filterView, filter, unavailableFilter)
                    else {
                        val view = inflateView(binding.layoutFilter, R.layout.view_filter_value, binding.layoutFilter, false)
                        view.tag = filter.id
                        bindTextFilter(view, filter, unavailableFilter)
                        binding.layoutFilter.addView(view)
                    }
                }
                filter.type.equals(RANGE.name.toLowerCase(), ignoreCase = true) -> {
                    // A range with no usable span gets no row. A null bound counts as 0. Example:
                    // min 10 and max 5, or both bounds null (0 >= 0), skips the filter.
                    // RangeSlider needs valueFrom below valueTo.
                    if ((filter.min ?: 0F) >= (filter.max ?: 0F)) continue
                    val filterView = binding.layoutFilter.children.firstOrNull { it.tag == filter.id }
                    if (filterView != null) {
                        bindRangeFilter(filterView, filter, unavailableFilter)
                    } else {
                        val view = inflateView(binding.layoutFilter, R.layout.view_filter_range, binding.layoutFilter, false)
                        view.tag = filter.id
                        bindRangeFilter(view, filter, unavailableFilter)
                        binding.layoutFilter.addView(view)
                    }
                }
                filter.type.equals(TOGGLE.name.toLowerCase(), ignoreCase = true) -> {
                    val filterView = binding.layoutFilter.children.firstOrNull { it.tag == filter.id }
                    if (filterView != null) {
                        bindToggleFilter(filterView, filter, unavailableFilter)
                    } else {
                        val view = inflateView(binding.layoutFilter, R.layout.view_filter_toggle, binding.layoutFilter, false)
                        view.tag = filter.id
                        bindToggleFilter(view, filter, unavailableFilter)
                        binding.layoutFilter.addView(view)
                    }
                }
                filter.type.equals(CHECKBOX.name.toLowerCase(), ignoreCase = true) -> {
                    val filterView = binding.layoutFilter.children.firstOrNull { it.tag == filter.id }
                    if (filterView != null) {
                        bindCheckboxFilter(filterView, filter, unavailableFilter)
                    } else {
                        val view = inflateView(binding.layoutFilter, R.layout.view_filter_checkbox, binding.layoutFilter, false)
                        view.tag = filter.id
                        bindCheckboxFilter(view, filter, unavailableFilter)
                        binding.layoutFilter.addView(view)
                    }
                }
                filter.type.equals(RADIOGROUP.name.toLowerCase(), ignoreCase = true) -> {
                    val filterView = binding.layoutFilter.children.firstOrNull { it.tag == filter.id }
                    if (filterView != null)
                        bindRadioFilter(filterView, filter, unavailableFilter)
                    else {
                        val view = inflateView(binding.layoutFilter, R.layout.view_filter_radiogroup, binding.layoutFilter, false)
                        view.tag = filter.id
                        bindRadioFilter(view, filter, unavailableFilter)
                        binding.layoutFilter.addView(view)
                    }
                }
            }
        }
    }

    fun bindTextFilter(view: View, productFilter: ProductFilter, unavailableFilter: UnavailableFilter?) {
        val textInputEditText = view.findViewById<TextInputEditText>(R.id.etValue)
        // The DecimalInputFilter limits come from integerCount and fractionalCount, with 10 used
        // when either is null.
        textInputEditText.filters = arrayOf(DecimalInputFilter(productFilter.integerCount ?: 10, productFilter.fractionalCount ?: 10))

        // Initial text is the first stored value, else min, else empty.
        if (productFilter.hasValue())
            textInputEditText.setText((productFilter.value?.values?.get(0)?.toString()
                    ?: productFilter.min?.toString()) ?: "")
        else
            textInputEditText.setText(productFilter.min?.toString() ?: "")

        // The value is committed when the field loses focus. Text that does not parse as a Float,
        // such as "" or "1,5", clears the value. Either way the presenter reloads. Because rows
        // are reused, each bind replaces this listener.
        textInputEditText.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                try {
                    val textValue = textInputEditText.text.toString().toFloat()
                    productFilter.setValue(textValue)
                } catch (e: Exception) {
                    productFilter.value = null
                }
                presenter.loadFilters()
            }
        }

        textInputEditText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Done hides the keyboard and clears focus. That fires the focus listener above,
                // which commits the value. Returning false lets the default editor action still
                // run.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideKeyboard()
                    view.clearFocus()
                }
                return false
            }
        })

        // An unavailable filter's field cannot take focus or input, and the whole row is dimmed to
        // 0.3.
        if (unavailableFilter == null) {
            textInputEditText.isFocusable = true
            textInputEditText.isFocusableInTouchMode = true
            textInputEditText.isEnabled = true
            view.alpha = 1F
        } else {
            textInputEditText.isFocusable = false
            textInputEditText.isFocusableInTouchMode = false
            textInputEditText.isEnabled = false
            view.alpha = 0.3F
        }

        bindFilterHeader(view, productFilter)
    }

    fun bindToggleFilter(view: View, productFilter: ProductFilter, unavailableFilter: UnavailableFilter?) {
        val toggle = view.findViewById<SwitchCompat>(R.id.switchFilterToggle)
        val title = view.findViewById<AppCompatTextView>(R.id.textFilterView)

        title.text = productFilter.title

        if (productFilter.hasValue())
            // The toggle is on only when the first stored value equals the Int 1. A Float 1.0 or
            // the String "1" does not match.
            toggle.isChecked = productFilter.value?.values?.get(0) == 1
        else
            toggle.isChecked = false

        // On the first bind this listener is attached after isChecked is set, so the initial state
        // is not written back. On later binds, the listener from the previous bind is still
        // attached when isChecked is set. The toggle stores 1 for on and 0 for off.
        toggle.setOnCheckedChangeListener { _, isChecked ->
            productFilter.setValue(if (isChecked) 1 else 0)
            presenter.loadFilters()
        }

        if (unavailableFilter == null) {
            toggle.isEnabled = true
            view.alpha = 1F
        } else {
            toggle.isEnabled = false
            view.alpha = 0.3F
        }

        bindFilterHeader(view, productFilter)
    }

    /**
     * Two modes. With no option list, one checkbox tagged with the filter id stands for the whole
     * filter. Otherwise there is one checkbox per option, tagged with the option value. The
     * listeners cast every child of the container to MaterialCheckBox, so the item layout's root
     * must be that checkbox.
     */
    fun bindCheckboxFilter(view: View, productFilter: ProductFilter, unavailableFilter: UnavailableFilter?) {
        val checkboxContainer = view.findViewById<LinearLayoutCompat>(R.id.viewFilter)

        if (productFilter.values.isNullOrEmpty()) {
            val findCheckBox = checkboxContainer.findViewWithTag<MaterialCheckBox>(productFilter.id)
            if (findCheckBox != null) {
                // Checked when the filter has a value with a non-null list, whatever that list
                // holds.
                findCheckBox.isChecked = productFilter.hasValue() && productFilter.value?.values != null
                findCheckBox.setOnCheckedChangeListener { _, _ ->
                    val valueList = mutableListOf<String>()
                    // Adds the filter id once for each checked child. With one box, checking it
                    // stores [id] and unchecking it stores an empty list rather than null.
                    repeat(checkboxContainer.childCount) {
                        val checkBox = checkboxContainer.getChildAt(it) as MaterialCheckBox
                        if (checkBox.isChecked) valueList.add(productFilter.id)
                    }
                    productFilter.setValue(valueList)
                    presenter.loadFilters()
                }
                // In single-box mode the whole container is dimmed. In option mode only single
                // boxes are disabled, and the container alpha is left unchanged.
                if (unavailableFilter == null) {
                    findCheckBox.isEnabled = true
                    checkboxContainer.alpha = 1F
                } else {
                    findCheckBox.isEnabled = false
                    checkboxContainer.alpha = 0.3F
                }
            } else {
                val checkBoxView = inflateView(checkboxContainer, R.layout.view_filter_checkbox_value_item, checkboxContainer, false)
                val checkBox = checkBoxView.findViewById<MaterialCheckBox>(R.id.checkBox)
                checkBox.text = productFilter.title
                checkBox.tag = productFilter.id
                if (productFilter.hasValue() && productFilter.value?.values != null) checkBox.isChecked = true
                checkBox.setOnCheckedChangeListener { _, _ ->
                    val valueList = mutableListOf<String>()
                    repeat(checkboxContainer.childCount) {
                        val checkbox = checkboxContainer.getChildAt(it) as MaterialCheckBox
                        if (checkbox.isChecked) valueList.add(productFilter.id)
                    }
                    productFilter.setValue(valueList)
                    presenter.loadFilters()
                }
                checkboxContainer.addView(checkBoxView)
            }
        } else {
            productFilter.values?.forEach { filterTitledValue ->
                val findCheckBox = checkboxContainer.findViewWithTag<MaterialCheckBox>(filterTitledValue.value)
                if (findCheckBox != null) {
                    findCheckBox.isChecked = productFilter.hasValue() &&
                            productFilter.value?.values?.firstOrNull { filterTitledValue.value == it as String } != null
                    // The box is disabled only when the unavailable entry lists this option's
                    // value. When the unavailable filter is null, the box is enabled.
                    findCheckBox.isEnabled = unavailableFilter?.values?.firstOrNull { it.value == findCheckBox.tag } == null
                    findCheckBox.setOnCheckedChangeListener { _, _ ->
                        val valueList = mutableListOf<String>()
                        repeat(checkboxContainer.childCount) {
                            val checkBox = checkboxContainer.getChildAt(it) as MaterialCheckBox
                            // Collects the tags of all checked boxes in child order. Example:
                            // options a, b and c with a and c checked stores ["a", "c"].
                            if (checkBox.isChecked) valueList.add(checkBox.tag as String)
                        }
                        productFilter.setValue(valueList)
                        presenter.loadFilters()
                    }
                } else {
                    val checkBoxView = inflateView(checkboxContainer, R.layout.view_filter_checkbox_value_item, checkboxContainer, false)
                    val checkBox = checkBoxView.findViewById<MaterialCheckBox>(R.id.checkBox)
                    checkBox.text = filterTitledValue.title
                    checkBox.tag = filterTitledValue.value
                    if (productFilter.hasValue() &&
                        productFilter.value?.values?.firstOrNull { filterTitledValue.value == it as String } != null)
                        checkBox.isChecked = true
                    // A new box starts enabled, so only the disabled case needs setting here.
                    if (unavailableFilter?.values?.firstOrNull { it.value == checkBox.tag } != null) checkBox.isEnabled = false
                    checkBox.setOnCheckedChangeListener { _, _ ->
                        val valueList = mutableListOf<String>()
                        repeat(checkboxContainer.childCount) {
                            val checkbox = checkboxContainer.getChildAt(it) as MaterialCheckBox
                            if (checkbox.isChecked) valueList.add(checkbox.tag as String)
                        }
                        productFilter.setValue(valueList)
                        presenter.loadFilters()
                    }
                    checkboxContainer.addView(checkBoxView)
                }
            }
        }

        bindFilterHeader(view, productFilter)
    }

    fun bindRadioFilter(view: View, productFilter: ProductFilter, unavailableFilter: UnavailableFilter?) {
        val radioGroup = view.findViewById<RadioGroup>(R.id.radioGroupFilter)

        // Adds a MaterialRadioButton for each option not yet in the group. Existing buttons are
        // kept and never removed. The buttons get no explicit id; RadioGroup assigns a generated
        // id to children added without one, and the checkedId lookup below relies on that.
        productFilter.values?.forEach {
            if (radioGroup.children.firstOrNull { view -> view.tag == it.value } == null) {
                val radioButton = MaterialRadioButton(radioGroup.context)
                radioButton.text = it.title
                radioButton.tag = it.value
                radioGroup.addView(radioButton)
            }
        }

        // The selection is the first stored value, cast to String when compared with the tags. No
        // stored value unchecks every button.
        val radioValue = if (productFilter.hasValue()) productFilter.value?.values?.get(0) else null
        if (radioValue != null)
            radioGroup.children.forEach {
                if (it.tag == radioValue as String) (it as RadioButton).isChecked = true
            }
        else
            radioGroup.children.forEach { (it as RadioButton).isChecked = false }

        // Each button is enabled unless the unavailable entry lists its value. With no unavailable
        // entry, all buttons are enabled. Unlike the other types, the row's alpha is not changed.
        val valueList = unavailableFilter?.values
        if (valueList != null)
            radioGroup.children.forEach {
                it as RadioButton
                it.isEnabled = valueList.firstOrNull { titledValue -> titledValue.value == it.tag } == null
            }
        else
            radioGroup.children.forEach { view -> (view as RadioButton).isEnabled = true }


        // Stores the checked button's tag as the single value. When the group is cleared,
        // checkedId is -1, no child matches, and nothing is stored.
        radioGroup.setOnCheckedChangeListener { _, checkedId ->
            val radioButton = radioGroup.children.firstOrNull { it.id == checkedId }
            if (radioButton != null) {
                val tag = radioButton.tag
                productFilter.setValue(*arrayOf<Any>(tag))
                presenter.loadFilters()
            }
        }

        bindFilterHeader(view, productFilter)
    }

    @SuppressLint("ClickableViewAccessibility")
    fun bindRangeFilter(view: View, productFilter: ProductFilter, unavailableFilter: UnavailableFilter?) {
        // US symbols give '.' as the decimal separator, which toFloat parses later. The digit
        // limits override the pattern. Example: fractionalCount 1 formats 12.345 as "12.3", and
        // integerCount 2 formats 123 as "23", because DecimalFormat drops high-order digits.
        val decimalFormat = DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale.US))
        decimalFormat.maximumFractionDigits = productFilter.fractionalCount ?: 10
        decimalFormat.maximumIntegerDigits = productFilter.integerCount ?: 10

        val slider = view.findViewById<RangeSlider>(R.id.rangeSliderFilter)
        val minValueInputEditText = view.findViewById<TextInputEditText>(R.id.etMin)
        val maxValueInputEditText = view.findViewById<TextInputEditText>(R.id.etMax)

        // bindFilters only gets here when min is below max, so these bounds are valid.
        slider.valueFrom = productFilter.min ?: 0F
        slider.valueTo = productFilter.max ?: 0F

        if (productFilter.hasValue()) {
            // The stored bounds are cast to Float?, so a value of another type throws. A null
            // bound falls back to the filter's min or max. Both are then clamped into [min, max],
            // so setValues stays inside the slider range. Example: range 0..100 and stored [-5,
            // 150] give 0..100.
            var minValue = productFilter.value?.values?.get(0) as Float? ?: productFilter.min
            if ((minValue ?: 0F) < (productFilter.min ?: 0F)) minValue = productFilter.min ?: 0F
            if ((minValue ?: 0F) > (productFilter.max ?: 0F)) minValue = productFilter.max ?: 0F
            var maxValue = productFilter.value?.values?.get(1) as Float? ?: productFilter.max
            if ((maxValue ?: 0F) > (productFilter.max ?: 0F)) maxValue = productFilter.max ?: 0F
            if ((maxValue ?: 0F) < (productFilter.min ?: 0F)) maxValue = productFilter.min ?: 0F
            slider.setValues(minValue, maxValue)
            minValueInputEditText.setText(decimalFormat.format(minValue))
            maxValueInputEditText.setText(decimalFormat.format(maxValue))
        } else {
            slider.setValues(productFilter.min ?: 0F, productFilter.max ?: 0F)
            minValueInputEditText.setText(decimalFormat.format(productFilter.min ?: 0F))
            maxValueInputEditText.setText(decimalFormat.format(productFilter.max ?: 0F))
        }

        // Leaving either field commits both fields together through applyRangeValues.
        minValueInputEditText.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                applyRangeValues(decimalFormat, minValueInputEditText, maxValueInputEditText, slider, productFilter)
            }
        }

        maxValueInputEditText.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                applyRangeValues(decimalFormat, minValueInputEditText, maxValueInputEditText, slider, productFilter)
            }
        }

        minValueInputEditText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Clearing focus on the row triggers the focus listeners above, which apply the
                // typed bounds.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    this@EditUserFilterFragment.hideKeyboard()
                    view.clearFocus()
                }
                return false
            }
        })

        maxValueInputEditText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    this@EditUserFilterFragment.hideKeyboard()
                    view.clearFocus()
                }
                return false
            }
        })

        // Values are committed only when the finger lifts, not during a drag. They go through
        // decimalFormat and back to Float, so the stored numbers match the text shown. Example: a
        // thumb at 12.3456 with fractionalCount 1 stores 12.3. Returning false leaves the slider's
        // own touch handling in place.
        slider.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                if (event.action == MotionEvent.ACTION_UP) {
                    minValueInputEditText.setText(decimalFormat.format(slider.values[0]))
                    maxValueInputEditText.setText(decimalFormat.format(slider.values[1]))
                    productFilter.setValue(*arrayOf<Any>(decimalFormat.format(slider.values[0]).toFloat(), decimalFormat.format(slider.values[1]).toFloat()))
                    presenter.loadFilters()
                }
                return false
            }
        })

        // When unavailable, both fields and the slider stop taking input, and the row is dimmed to
        // 0.3.
        if (unavailableFilter == null) {
            minValueInputEditText.isFocusable = true
            maxValueInputEditText.isFocusable = true
            minValueInputEditText.isFocusableInTouchMode = true
            maxValueInputEditText.isFocusableInTouchMode = true
            minValueInputEditText.isEnabled = true
            maxValueInputEditText.isEnabled = true
            slider.isEnabled = true
            view.alpha = 1F
        } else {
            minValueInputEditText.isFocusable = false
            maxValueInputEditText.isFocusable = false
            minValueInputEditText.isFocusableInTouchMode = false
            maxValueInputEditText.isFocusableInTouchMode = false
            minValueInputEditText.isEnabled = false
            maxValueInputEditText.isEnabled = false
            slider.isEnabled = false
            view.alpha = 0.3F
        }

        bindFilterHeader(view, productFilter)
    }

    fun applyRangeValues(
        decimalFormat: DecimalFormat,
        minValueInputEditText: TextInputEditText,
        maxValueInputEditText: TextInputEditText,
        slider: RangeSlider,
        productFilter: ProductFilter
    ) {
        // Text that is not a number counts as 0. Each field is then clamped only on its own outer
        // side.
        var minValue = minValueInputEditText.text.toString().toFloatOrNull() ?: 0F
        var maxValue = maxValueInputEditText.text.toString().toFloatOrNull() ?: 0F
        if (minValue < (productFilter.min ?: 0F)) minValue = productFilter.min ?: 0F
        if (maxValue > (productFilter.max ?: 0F)) maxValue = productFilter.max ?: 0F
        // An inverted or empty range resets one end to the filter bound. Example: range 0..100
        // with min 80 and max 20 gives min 0 and max 20. With min 150 and max 200, max clamps to
        // 100, then min resets to 0, giving 0..100.
        if (minValue >= maxValue) minValue = productFilter.min ?: 0F
        if (maxValue <= minValue) maxValue = productFilter.max ?: 0F
        slider.values = listOf(minValue, maxValue)
        minValueInputEditText.setText(decimalFormat.format(slider.values[0]))
        maxValueInputEditText.setText(decimalFormat.format(slider.values[1]))
        // The slider values are stored after rounding through decimalFormat, the same way as the
        // slider's touch listener.
        productFilter.setValue(*arrayOf<Any>(decimalFormat.format(slider.values[0]).toFloat(), decimalFormat.format(slider.values[1]).toFloat()))
        presenter.loadFilters()
    }

    /**
     * Sets the header title and its arrow. A collapsed row whose filter has a value shows a small
     * down arrow beside the title. An expanded row, or a collapsed one with no value, shows none.
     * Each call replaces the header click listener.
     */
    fun bindFilterHeader(view: View, productFilter: ProductFilter) {
        val button = view.findViewById<AppCompatTextView>(R.id.buttonFilter)
        val headerView = view.findViewById<ConstraintLayout>(R.id.layoutFilter)
        val filterView = view.findViewById<LinearLayoutCompat>(R.id.viewFilter)

        button.text = productFilter.title

        if (filterView.visibility == View.GONE) {
            if (productFilter.hasValue()) {
                button.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_arrow_down_primary_18x10,
                    0
                )
            } else {
                button.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    0
                )
            }
        } else {
            button.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                0,
                0
            )
        }

        // Tapping the header toggles the content. Collapsing swaps the side arrow to down and
        // applies the same title-arrow rule as above. Expanding swaps the side arrow to up and
        // removes the title arrow.
        headerView.setOnClickListener {
            val filterButton = view.findViewById<AppCompatTextView>(R.id.buttonFilter)
            val arrowImageView = view.findViewById<AppCompatImageView>(R.id.arrowFilter)
            val contentLayout = view.findViewById<LinearLayoutCompat>(R.id.viewFilter)

            if (contentLayout.visibility == View.VISIBLE) {
                contentLayout.gone()
                arrowImageView.setImageDrawable(view.context.getDrawable(R.drawable.ic_arrow_down_secondary))
                if (productFilter.hasValue())
                    filterButton.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.ic_arrow_down_primary_18x10,
                        0
                    )
                else
                    filterButton.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        0,
                        0
                    )
            } else {
                contentLayout.visible()
                arrowImageView.setImageDrawable(view.context.getDrawable(R.drawable.ic_arrow_up_primary))
                filterButton.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    0
                )
            }
        }
    }

    //endregion Bind filters

    //region Common

    override fun hideKeyboard() {
        hideSoftKeyboard()
    }

    override fun showMessage(message: String) {
        showSnackbar(message)
    }

    /**
     * The text is set before the watcher is attached, so on the first call the initial name does
     * not reach the presenter through the watcher. After that, each edit pushes the trimmed name
     * and asks the presenter to re-evaluate the save button.
     */
    override fun setFilterName(name: String) {
        binding.textUserFilterTitle.setText(name)
        binding.textUserFilterTitle.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                presenter.filterName = s.toString().trim()
                presenter.updateSaveButtonState()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    override fun enableSaveButton() {
        binding.buttonSaveFilter.apply {
            isEnabled = true
            alpha = 1F
        }
    }

    override fun disableSaveButton() {
        binding.buttonSaveFilter.apply {
            isEnabled = false
            // A disabled save button is dimmed to 0.7, lighter than the 0.3 used for unavailable
            // filters.
            alpha = 0.7F
        }
    }

    override fun setProgressVisible(isVisible: Boolean) {
        if (isVisible) binding.viewProgress.visible() else binding.viewProgress.gone()
    }

    //endregion Common

    override fun returnResult(userFilterResponse: UserFilterResponse) {
        // The result reaches the target fragment with targetRequestCode and RESULT_OK. With no
        // target fragment, nothing is sent.
        targetFragment?.onActivityResult(
            targetRequestCode,
            Activity.RESULT_OK,
            Intent().putExtra("userFilterResponse", userFilterResponse)
        )
    }

    override fun onResetClicked() {
        // Only leaves the screen through the presenter's router; no filter state is changed here.
        presenter.router.apply {
            exit()
        }
    }

    /**
     * The dialog's callback. The passed filter is ignored, and the presenter reloads the user
     * filter itself.
     */
    override fun invoke(lsrUserProductFilter: LsrUserProductFilter) {
        presenter.loadUserFilter()
    }

    companion object
}
