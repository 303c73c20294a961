/*
 * Shows the product filter screen for one category and keeps its views in step with a shared list
 * of ProductFilter objects that the Moxy presenter pushes in. showFilters builds or reuses one
 * view per filter in filterContainer, found again by a tag equal to the filter id, and
 * showFilterChips mirrors the chosen values as chips found by similar tags. Each edit path
 * (checkbox, radio, toggle, slider, text field or chip) writes the new value into the same
 * ProductFilter object the views were bound to and then calls presenter.loadFilters(), so those
 * objects are the state shared by views, chips and presenter. Range input is clamped to the
 * filter's min and max, and text input is limited by its digit counts. Apply either hands the
 * filter list back to a target fragment through onActivityResult or opens a subcategory screen.
 */
package ru.quasalor.market.ui.catalog.filter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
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
import ru.quasalor.market.R
import ru.quasalor.market.entity.CategoryListResponse
import ru.quasalor.market.entity.LsrUserProductFilter
import ru.quasalor.market.entity.ProductFilterResponse
import ru.quasalor.market.entity.catalog.Category
import ru.quasalor.market.entity.catalog.ProductFilter
import ru.quasalor.market.entity.catalog.ProductFilterType
import ru.quasalor.market.entity.catalog.UnavailableFilter
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation.catalog.filter.ProductFilterPresenter
import ru.quasalor.market.ui.catalog.filter.userfilters.save.SaveUserFilterDialogFragment
import toothpick.Scope
import toothpick.config.Module
import unnamed.AppBarScrollListener
import unnamed.BaseFragment
import unnamed.DecimalInputFilter
import unnamed.DeleteFilterClickListener
import unnamed.ProductFilterClickListener
import unnamed.FilterBinding
import unnamed.ProductFilterHolder
import unnamed.ProductFilterTouchListener
import unnamed.SubcategoryFilterScreen
import unnamed.ProductFilterScreenView as ProductFilterView
import unnamed.gone
import unnamed.showToastAlert
import unnamed.viewBinding
import unnamed.visible

import android.view.KeyEvent
import android.view.MotionEvent
import android.view.inputmethod.EditorInfo
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.core.widget.NestedScrollView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.ChipGroup
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.quasalor.market.entity.catalog.FilterValue
import unnamed.ViewUtils
import unnamed.showWithListener
import unnamed.hideKeyboard
import unnamed.setValue
import unnamed.setValues

/**
 * Acts as the presenter's view, and as a Function1 so it can be passed as the result listener of
 * the save-filter dialog; the dialog's result arrives through invoke.
 */
class ProductFilterFragment :
    BaseFragment(R.layout.fragment_filter),
    ProductFilterView,
    Function1<LsrUserProductFilter, Unit> {

    companion object {
        /**
         * Reads both range text fields, clamps them into the filter's range, and pushes the result
         * into the slider, the fields and the filter. Text that is not a number reads as 0. Worked
         * example with min 10 and max 100: typing 5 and 200 gives 10..100; typing 80 and 50 gives
         * 10..50, because an inverted pair resets only the lower end to min.
         */
        fun applyRangeValues(
            fragment: ProductFilterFragment,
            decimalFormat: DecimalFormat,
            etFrom: TextInputEditText,
            etTo: TextInputEditText,
            slider: RangeSlider,
            filter: ProductFilter
        ) {
            // Runs inside the fragment so that presenter below is the fragment's own.
            with(fragment) {
                var from = etFrom.text.toString().toFloatOrNull() ?: 0.0f
                var to = etTo.text.toString().toFloatOrNull() ?: 0.0f
                // A null min or max is treated as 0 in every comparison and clamp here.
                if (from < (filter.min ?: 0.0f)) {
                    from = filter.min ?: 0.0f
                }
                if (to > (filter.max ?: 0.0f)) {
                    to = filter.max ?: 0.0f
                }
                // When the lower end is still above the upper end, the lower end is reset to min
                // rather than swapped with the upper end.
                if (from > to) {
                    from = filter.min ?: 0.0f
                }
                // This can only fire when the typed upper end was below min. Example with min 10
                // and max 100, typing 20 and 5: from falls back to 10, which is still above 5, so
                // to becomes 100 and the whole range is selected.
                if (to < from) {
                    to = filter.max ?: 0.0f
                }
                // The fields and the filter are then filled from the slider's own values, so all
                // three agree on the same pair.
                slider.values = listOf(from, to)
                etFrom.setText(decimalFormat.format(slider.values[0]))
                etTo.setText(decimalFormat.format(slider.values[1]))
                // The stored numbers are parsed back from the formatted text, so the filter holds
                // exactly what the fields show. For example, 12.345 with one fractional digit is
                // stored as 12.3.
                filter.setValue(
                    decimalFormat.format(slider.values[0]).toFloat(),
                    decimalFormat.format(slider.values[1]).toFloat()
                )
                // Every edit path in this fragment ends with this call, made after the filter
                // object has been updated.
                this.presenter.loadFilters()
            }
        }
    }

    /**
     * Created and bound by Moxy; the listener classes below reach it through the fragment.
     */
    @InjectPresenter
    lateinit var presenter: ProductFilterPresenter

    /**
     * Injected from the Toothpick scope and used only for the screen's labels in onViewCreated.
     */
    @Inject
    lateinit var resourceManager: ResourceManager

    /**
     * Built from the fragment's root view by the viewBinding delegate, using FilterBinding::bind.
     */
    val binding: FilterBinding by viewBinding(FilterBinding::bind)

    /**
     * Fills the fragment's Toothpick scope from its arguments. The "category" argument is
     * required, because a missing one makes the non-null cast fail. A missing "filter" argument
     * gives an empty holder.
     */
    override fun configureScope(scope: Scope) {
        scope.installModules(object : Module() {
            init {
                bind(Category::class.java).toInstance(arguments?.getSerializable("category") as Category)
                // Registered under a name, so anything that injects this holder must ask for the
                // same name.
                bind(ProductFilterHolder::class.java).withName(ru.quasalor.market.di.ProductFilterResponse::class.java)
                    .toInstance(
                        (arguments?.getSerializable("filter") as ProductFilterResponse?)
                            ?.let { ProductFilterHolder(it) }
                            ?: ProductFilterHolder.empty<ProductFilterResponse>()
                    )
            }
        })
    }

    /**
     * Delivers the result by calling the target fragment's onActivityResult directly with
     * RESULT_OK and the response under "filter". Without a target fragment nothing happens.
     */
    override fun returnFilterResult(productFilterResponse: ProductFilterResponse) {
        targetFragment?.onActivityResult(
            targetRequestCode,
            Activity.RESULT_OK,
            Intent().putExtra("filter", productFilterResponse)
        )
    }

    override fun showUserFilterLayout(visible: Boolean) {
        if (visible) {
            binding.userFilterLayout.visible()
        } else {
            binding.userFilterLayout.gone()
        }
    }

    /**
     * Fills the user-filter name field; clearFilterName empties it.
     */
    override fun setFilterName(name: String) {
        binding.editUserFilter.setText(name)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun showFilterChips(filterList: List<ProductFilter>) {
        // Type names are compared case-insensitively with the lowercased ProductFilterType names,
        // as in showFilters.
        filterList.forEach {
            if (it.type.equals(ProductFilterType.CHECKBOX.name.toLowerCase(), true)) {
                // The chips for every possible value are removed first, and the selected ones are
                // re-added below, so deselected values disappear. Example: filter "brand" with
                // values A and B and selection [B] loses both chips and gets "brand;break;B" back.
                it.values?.forEach { filterValue ->
                    val chipTag = "${it.id};break;${filterValue.value}"
                    if (binding.chipGroup.findViewWithTag<View?>(chipTag) != null) {
                        binding.chipGroup.removeView(binding.chipGroup.findViewWithTag(chipTag))
                    }
                }
                // A checkbox filter with no value list is a single checkbox, and its chip tag uses
                // the filter id as the value. This matches FilterCheckListener, which stores the
                // id.
                if (it.values.isNullOrEmpty()) {
                    val chipTag = "${it.id};break;${it.id}"
                    if (binding.chipGroup.findViewWithTag<View?>(chipTag) != null) {
                        binding.chipGroup.removeView(binding.chipGroup.findViewWithTag(chipTag))
                    }
                }
                it.value?.values?.forEach { filterValue ->
                    val filterValueString = filterValue as String
                    val chipTag = "${it.id};break;$filterValue"
                    if (binding.chipGroup.findViewWithTag<View?>(chipTag) != null) {
                        val chip = binding.chipGroup.findViewWithTag<View?>(chipTag) as Chip
                        chip.text = it.getStringValue(filterValueString)
                    } else {
                        // Inflated without a parent and attached by addView, so the ChipGroup
                        // supplies its layout params.
                        val chip = layoutInflater.inflate(R.layout.chip_filter_value, null) as Chip
                        chip.text = it.getStringValue(filterValueString)
                        chip.tag = chipTag
                        // The chip carries its filter, its value and the whole list, so a tap can
                        // drop just that value from the filter.
                        chip.setOnTouchListener(
                            ChipRemoveListener(
                                chip,
                                filterValue,
                                it,
                                this,
                                filterList
                            )
                        )
                        binding.chipGroup.addView(chip)
                    }
                }
            } else {
                // Non-checkbox filters reuse the chip tagged with the id and only refresh its
                // text.
                if (it.hasValue()) {
                    if (binding.chipGroup.findViewWithTag<View?>(it.id) != null) {
                        val chip = binding.chipGroup.findViewWithTag<View?>(it.id) as Chip
                        chip.text = it.getStringValue()
                    } else {
                        val chip = layoutInflater.inflate(R.layout.chip_filter_value, null) as Chip
                        chip.text = it.getStringValue()
                        chip.tag = it.id
                        chip.setOnTouchListener(
                            ChipRemoveTouchListener(
                                chip,
                                this,
                                filterList
                            )
                        )
                        binding.chipGroup.addView(chip)
                    }
                } else {
                    // A filter that has lost its value also loses its chip.
                    if (binding.chipGroup.findViewWithTag<View?>(it.id) != null)
                        binding.chipGroup.removeView(binding.chipGroup.findViewWithTag(it.id))
                }
            }
        }
    }

    /**
     * The save and remove buttons are mutually exclusive; each of these methods hides the other
     * one.
     */
    override fun showSaveButton() {
        binding.buttonRemoveFilter.gone()
        binding.buttonSaveFilter.visible()
    }

    override fun showRemoveButton() {
        binding.buttonSaveFilter.gone()
        binding.buttonRemoveFilter.visible()
    }

    override fun showSaveDialog(
        category: Category,
        productFilterResponse: ProductFilterResponse
    ) {
        // The name is trimmed before it is passed to the dialog, so surrounding spaces are never
        // part of a saved name.
        val filterName = binding.editUserFilter.text.toString().trim()
        // The dialog receives the filter state and category through arguments, and this fragment
        // is its listener.
        SaveUserFilterDialogFragment().apply {
            arguments = bundleOf(
                "productFilterResponse" to productFilterResponse,
                "category" to category,
                "filterName" to filterName
            )
        }.showWithListener(
            childFragmentManager,
            "SaveUserFilterDialogFragment", this
        )
    }

    override fun clearFilterName() {
        binding.editUserFilter.setText("")
    }

    /**
     * Called with the filter the dialog saved. The user filter list is reloaded first, and then
     * the saved filter is selected.
     */
    override fun invoke(lsrUserProductFilter: LsrUserProductFilter) {
        presenter.loadUserFilters()
        presenter.selectUserFilter(lsrUserProductFilter)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results with request code 451 and RESULT_OK may carry a chosen user filter under
        // "selected_user_filter". A missing extra or a value of the wrong type is ignored, and
        // every other result goes to the base class.
        if (requestCode == 451 && resultCode == Activity.RESULT_OK) {
            val selectedFilter =
                data?.getSerializableExtra("selected_user_filter") as? LsrUserProductFilter
            if (selectedFilter != null) {
                presenter.selectUserFilter(selectedFilter)
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the user filter list is fetched again after returning from
        // another screen.
        presenter.loadUserFilters()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets pan mode on the whole activity window, so the focused field is scrolled into view
        // instead of the layout being resized.
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // Every label on this screen comes from resourceManager keys rather than from the layout.
        binding.clearFilter.text =
            resourceManager.getMessage("filter_requestFilter_buttonReset_title")
        binding.filterTitle.text =
            resourceManager.getMessage("filter_filterView_title")
        binding.editUserFilter.setHint(resourceManager.getMessage("filter_filterView_set_unselected_hint"))
        binding.buttonRemoveFilter.text =
            resourceManager.getMessage("filter_filterView_buttonDelete_title")
        binding.buttonSaveFilter.text =
            resourceManager.getMessage("filter_filterView_buttonSave_title")
        binding.buttonApply.text =
            resourceManager.getMessage("filter_filterView_buttonApply_title")
        // The scroll listener gets the fragment, so it can act on views outside the scroll view.
        binding.nestedScrollView.setOnScrollChangeListener(AppBarScrollListener(this))
        binding.editUserFilter.setOnTouchListener(ProductFilterTouchListener(this))
        // Click codes map to buttons as follows: 0 is back, 1 is save, 2 is apply and 3 is reset.
        // The remove button has its own listener class.
        binding.buttonBack.setOnClickListener(ProductFilterClickListener(0, this))
        binding.buttonSaveFilter.setOnClickListener(ProductFilterClickListener(1, this))
        binding.buttonRemoveFilter.setOnClickListener(DeleteFilterClickListener(this))
        binding.buttonApply.setOnClickListener(ProductFilterClickListener(2, this))
        binding.clearFilter.setOnClickListener(ProductFilterClickListener(3, this))
    }

    /**
     * Both the back button path and the system back key leave through the presenter's router.
     */
    override fun navigateBack() {
        presenter.router.exit()
    }

    override fun onBackPressed() = navigateBack()

    /**
     * Builds or refreshes one view per filter, matched to filterContainer children by the tag
     * equal to the filter id. Reused views keep their position, and new ones are appended in list
     * order. A filter is shown as unavailable when unavailableFilters holds an entry with its id.
     * Filters of an unknown type are skipped, and views are never removed here.
     */
    override fun showFilters(
        filterList: List<ProductFilter>,
        unavailableFilters: List<UnavailableFilter>
    ) {
        filterList.forEach {
            val unavailableFilterObject = unavailableFilters.find { item -> it.id == item.id }
            when {
                it.type.equals(ProductFilterType.VALUE.name.toLowerCase(), true) ->
                    if (binding.filterContainer.children.find { view -> view.tag == it.id } != null) {
                        binding.filterContainer.children.find { view -> view.tag == it.id }?.let { textFilterView ->
                            bindTextFilter(
                                textFilterView,
                                it,
                                unavailableFilterObject
                            )
                        }
                    } else {
                        // Inflated unattached so the tag can be set before the view is bound and
                        // added.
                        LayoutInflater.from(binding.filterContainer.context).inflate(R.layout.filter_string, binding.filterContainer, false)
                            .let { textFilterView ->
                                textFilterView.tag = it.id
                                bindTextFilter(
                                    textFilterView,
                                    it,
                                    unavailableFilterObject
                                )
                                binding.filterContainer.addView(textFilterView)
                            }
                    }
                // A range view is made only when min is below max. Equal bounds, or both null (0
                // and 0), give no view, and an existing view for that id is left as it is.
                it.type.equals(ProductFilterType.RANGE.name.toLowerCase(), true) ->
                    if ((it.min ?: 0.0f) < (it.max ?: 0.0f)) {
                        if (binding.filterContainer
                                .children.find { view ->
                                    view.tag == it.id
                                } != null
                        ) {
                            binding.filterContainer.children.find { view -> view.tag == it.id }
                                ?.let { textFilterView ->
                                    bindRangeFilter(
                                        textFilterView,
                                        it,
                                        unavailableFilterObject
                                    )
                                }
                        } else {
                            LayoutInflater.from(binding.filterContainer.context).inflate(R.layout.filter_range, binding.filterContainer, false)
                                .let { textFilterView ->
                                    textFilterView.tag = it.id
                                    bindRangeFilter(
                                        textFilterView,
                                        it,
                                        unavailableFilterObject
                                    )
                                    binding.filterContainer.addView(textFilterView)
                                }
                        }
                    }
                it.type.equals(ProductFilterType.TOGGLE.name.toLowerCase(), true) ->
                    if (binding.filterContainer.children.find { view -> view.tag == it.id } != null) {
                        binding.filterContainer.children.find { view -> view.tag == it.id }?.let { toggleFilterView ->
                            bindToggleFilter(
                                toggleFilterView,
                                it,
                                unavailableFilterObject
                            )
                        }
                    } else {
                        LayoutInflater.from(binding.filterContainer.context)
                            .inflate(R.layout.filter_checkbox_toggle, binding.filterContainer, false)
                            .let { toggleFilterView ->
                                toggleFilterView.tag = it.id
                                bindToggleFilter(
                                    toggleFilterView,
                                    it,
                                    unavailableFilterObject
                                )
                                binding.filterContainer.addView(toggleFilterView)
                            }
                    }
                it.type.equals(ProductFilterType.CHECKBOX.name.toLowerCase(), true) ->
                    if (binding.filterContainer
                            .children.find { view -> view.tag == it.id } != null
                    ) {
                        binding.filterContainer.children.find { view -> view.tag == it.id }?.let { checkboxFilterView ->
                            bindCheckboxFilter(
                                checkboxFilterView,
                                it,
                                unavailableFilterObject
                            )
                        }
                    } else {
                        LayoutInflater.from(binding.filterContainer.context)
                            .inflate(R.layout.filter_checkbox_layout, binding.filterContainer, false)
                            .let { checkboxFilterView ->
                                checkboxFilterView.tag = it.id
                                bindCheckboxFilter(
                                    checkboxFilterView,
                                    it,
                                    unavailableFilterObject
                                )
                                binding.filterContainer.addView(checkboxFilterView)
                            }
                    }
                it.type.equals(ProductFilterType.RADIOGROUP.name.toLowerCase(), true) ->
                    if (binding.filterContainer.children.find { view -> view.tag == it.id } != null) {
                        binding.filterContainer.children.find { view -> view.tag == it.id }
                            ?.let { radioFilterView ->
                                bindRadioGroupFilter(
                                    radioFilterView,
                                    it,
                                    unavailableFilterObject
                                )
                            }
                    } else {
                        LayoutInflater.from(binding.filterContainer.context)
                            .inflate(R.layout.filter_radio_group_layout, binding.filterContainer, false)
                            .let { radioFilterView ->
                                radioFilterView.tag = it.id
                                bindRadioGroupFilter(
                                    radioFilterView,
                                    it,
                                    unavailableFilterObject
                                )
                                binding.filterContainer.addView(radioFilterView)
                            }
                    }
            }
        }
    }

    /**
     * Binds a single-number text filter. Input is limited to integerCount and fractionalCount
     * digits, 10 each when not set. The field shows the first stored value, or min, or nothing.
     */
    fun bindTextFilter(view: View, value: ProductFilter, unavailable: UnavailableFilter?) {
        val valueEditText: TextInputEditText = view.findViewById(R.id.etValue)
        valueEditText.filters =
            arrayOf(
                DecimalInputFilter(
                    value.integerCount ?: 10,
                    value.fractionalCount ?: 10
                )
            )
        if (value.hasValue()) {
            valueEditText.setText(
                (value.value?.values?.get(0))?.toString() ?: value.min?.toString()
                ?: ""
            )
        } else {
            valueEditText.setText(value.min?.toString() ?: "")
        }
        // Losing focus is the only point where the typed text is written into the filter.
        valueEditText.onFocusChangeListener =
            ValueFocusListener(
                valueEditText,
                this,
                value,
                unavailable
            )
        // On Done, the whole filter view is cleared of focus. That focus loss runs
        // ValueFocusListener, so Done also saves the value.
        valueEditText.setOnEditorActionListener(
            KeyboardDoneListener(
                view,
                this,
                value,
                unavailable
            )
        )
        // An unavailable filter is made unfocusable and disabled and drawn at 30% opacity. Each
        // bind sets every flag explicitly, because views are reused across calls.
        if (unavailable == null) {
            valueEditText.isFocusable = true
            valueEditText.isFocusableInTouchMode = true
            valueEditText.isEnabled = true
            view.alpha = 1.0f
        } else {
            valueEditText.isFocusable = false
            valueEditText.isFocusableInTouchMode = false
            valueEditText.isEnabled = false
            view.alpha = .3f
        }
        view.bindHeader(value)
    }

    /**
     * Binds a range filter: a two-thumb slider plus "from" and "to" fields, all kept within the
     * filter's min and max.
     */
    fun bindRangeFilter(view: View, value: ProductFilter, unavailable: UnavailableFilter?) {
        // Locale.US keeps '.' as the decimal separator, so formatted text can be parsed back with
        // toFloat. Example: with fractionalCount 2, 3.456 becomes "3.46", and trailing zeros are
        // dropped.
        val decimalFormat =
            DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale.US)).also {
                it.maximumFractionDigits =
                    value.fractionalCount ?: 10
                it.maximumIntegerDigits =
                    value.integerCount ?: 10
            }
        val rangeSlider: RangeSlider = view.findViewById(R.id.rangeSliderFilter)
        val editTextFrom: TextInputEditText = view.findViewById(R.id.etMin)
        val editTextTo: TextInputEditText = view.findViewById(R.id.etMax)
        // A null bound becomes 0, so a filter with no bounds gets a 0..0 slider.
        rangeSlider.valueFrom = value.min ?: 0.0f
        rangeSlider.valueTo = value.max ?: 0.0f
        if (value.hasValue()) {
            // The stored value is expected to hold two Floats, [from, to]. A missing entry falls
            // back to min or max.
            var from = (value.value?.values?.get(0)) as Float? ?: value.min
            // Each end is clamped into [min, max] on its own. Example with range 0..50: a stored
            // [-5, 70] is shown as 0..50.
            if ((from ?: 0.0f) < (value.min ?: 0.0f)) {
                from = value.min ?: 0.0f
            }
            if ((from ?: 0.0f) > (value.max ?: 0.0f)) {
                from = value.max ?: 0.0f
            }
            var to = (value.value?.values?.get(1)) as Float? ?: value.max
            if ((to ?: 0.0f) > (value.max ?: 0.0f)) {
                to = value.max ?: 0.0f
            }
            if ((to ?: 0.0f) < (value.min ?: 0.0f)) {
                to = value.min ?: 0.0f
            }
            rangeSlider.setValues(from, to)
            editTextFrom.setText(decimalFormat.format(from))
            editTextTo.setText(decimalFormat.format(to))
        } else {
            rangeSlider.setValues(value.min ?: 0.0f, value.max ?: 0.0f)
            editTextFrom.setText(decimalFormat.format(value.min ?: 0.0f))
            editTextTo.setText(decimalFormat.format(value.max ?: 0.0f))
        }
        // Both fields get the same focus-loss handling, so leaving either field validates the pair
        // through applyRangeValues.
        editTextFrom.onFocusChangeListener =
            RangeFocusListener(
                0,
                decimalFormat,
                editTextFrom,
                editTextTo,
                rangeSlider,
                this,
                value,
                unavailable
            )
        editTextTo.onFocusChangeListener =
            RangeFocusListener(
                1,
                decimalFormat,
                editTextFrom,
                editTextTo,
                rangeSlider,
                this,
                value,
                unavailable
            )
        // Done clears focus from the whole filter view, and that focus loss then runs
        // applyRangeValues.
        editTextFrom.setOnEditorActionListener(
            EditorDoneListener(
                0,
                view,
                this,
                value,
                unavailable
            )
        )
        editTextTo.setOnEditorActionListener(
            EditorDoneListener(
                1,
                view,
                this,
                value,
                unavailable
            )
        )

        // Dragging the slider changes neither the fields nor the filter until the finger lifts;
        // see SliderTouchListener.
        rangeSlider.setOnTouchListener(
            SliderTouchListener(
                editTextFrom,
                decimalFormat,
                rangeSlider,
                editTextTo,
                this,
                value,
                unavailable
            )
        )
        // The slider and both fields are enabled or disabled together, and the view is dimmed to
        // 30% when the filter is unavailable.
        if (unavailable == null) {
            editTextFrom.isFocusable = true
            editTextTo.isFocusable = true
            editTextFrom.isFocusableInTouchMode = true
            editTextTo.isFocusableInTouchMode = true
            editTextFrom.isEnabled = true
            editTextTo.isEnabled = true
            rangeSlider.isEnabled = true
            view.alpha = 1.0f
        } else {
            editTextFrom.isFocusable = false
            editTextTo.isFocusable = false
            editTextFrom.isFocusableInTouchMode = false
            editTextTo.isFocusableInTouchMode = false
            editTextFrom.isEnabled = false
            editTextTo.isEnabled = false
            rangeSlider.isEnabled = false
            view.alpha = .3f
        }
        view.bindHeader(value)
    }

    /**
     * Binds an on/off filter. It is on only when the first stored value equals 1, and the switch
     * writes 1 or 0.
     */
    fun bindToggleFilter(view: View, value: ProductFilter, unavailable: UnavailableFilter?) {
        val toggleFilter: SwitchCompat = view.findViewById(R.id.switchFilterToggle)
        val toggleFilterText: AppCompatTextView = view.findViewById(R.id.textFilterView)
        toggleFilterText.text = value.title
        // The checked state is set before the new listener is attached, so this bind does not go
        // through the new listener.
        if (value.hasValue()) {
            toggleFilter.isChecked =
                (value.value?.values?.get(0) ?: 0) == 1
        } else {
            toggleFilter.isChecked = false
        }

        toggleFilter.setOnCheckedChangeListener { _, isChecked ->
            value.setValue(if (isChecked) 1 else 0)
            presenter.loadFilters()
        }
        if (unavailable == null) {
            toggleFilter.isEnabled = true
            view.alpha = 1.0f
        } else {
            toggleFilter.isEnabled = false
            view.alpha = 0.3f
        }
        view.bindHeader(value)
    }

    /**
     * Binds a checkbox filter in one of two forms. A filter without a value list gets one checkbox
     * tagged with the filter id. A filter with a value list gets one checkbox per item, tagged
     * with item.value. Existing checkboxes are found again by tag, so each one is inflated only
     * once.
     */
    fun bindCheckboxFilter(view: View, value: ProductFilter, unavailable: UnavailableFilter?) {
        val checkboxLayout: LinearLayoutCompat = view.findViewById(R.id.viewFilter)
        if (value.values.isNullOrEmpty()) {
            if (checkboxLayout.findViewWithTag<MaterialCheckBox?>(value.id) != null) {
                // In the single-checkbox form, the box is checked whenever the filter has a value
                // whose values list is not null.
                val checkBox: MaterialCheckBox = checkboxLayout.findViewWithTag(value.id)
                if (value.hasValue()) {
                    if (value.value?.values != null) {
                        checkBox.isChecked = true
                    } else {
                        checkBox.isChecked = false
                    }
                } else {
                    checkBox.isChecked = false
                }
                checkBox.setOnCheckedChangeListener(
                    FilterCheckListener(0, checkboxLayout, this, value, unavailable)
                )
                if (unavailable == null) {
                    checkBox.isEnabled = true
                    checkboxLayout.alpha = 1.0f
                } else {
                    checkBox.isEnabled = false
                    checkboxLayout.alpha = 0.3f
                }
            } else {
                // The check listeners cast each child of viewFilter to MaterialCheckBox, so the
                // root of checkbox_layout must itself be the checkBox view.
                val checkBoxLayout: View = LayoutInflater.from(checkboxLayout.context).inflate(
                    R.layout.checkbox_layout,
                    checkboxLayout, false
                )
                val checkBox: MaterialCheckBox = checkBoxLayout.findViewById(R.id.checkBox)
                checkBox.text = value.title
                checkBox.tag = value.id
                if (value.hasValue()) {
                    if (value.value?.values != null)
                        checkBox.isChecked = true
                }
                checkBox.setOnCheckedChangeListener(
                    FilterCheckListener(1, checkboxLayout, this, value, unavailable)
                )
                checkboxLayout.addView(checkBoxLayout)
            }
        } else {
            // Selection is matched by comparing item.value with each stored value cast to String.
            value.values?.forEach { item ->
                if (checkboxLayout.findViewWithTag<MaterialCheckBox?>(item.value) != null) {
                    val checkBox: MaterialCheckBox = checkboxLayout.findViewWithTag(item.value)
                    if (value.hasValue()) {
                        if (value.value?.values?.firstOrNull { item.value == it as String } != null)
                            checkBox.isChecked = true
                        else
                            checkBox.isChecked = false
                    } else {
                        checkBox.isChecked = false
                    }
                    // Both branches come to the same rule: a checkbox is enabled exactly when the
                    // unavailable entry does not list its value.
                    if (unavailable?.values?.find { it.value == checkBox.tag } == null) {
                        checkBox.isEnabled = true
                    } else {
                        checkBox.isEnabled =
                            unavailable.values?.find { it.value == checkBox.tag } == null
                    }
                    // Each checkbox change rebuilds the filter's whole selection from every
                    // checked sibling; see TagCheckListener.
                    checkBox.setOnCheckedChangeListener(
                        TagCheckListener(
                            0,
                            checkboxLayout,
                            item,
                            checkboxLayout,
                            this,
                            value,
                            unavailable
                        )
                    )
                } else {
                    val checkBoxLayout: View = LayoutInflater.from(checkboxLayout.context).inflate(
                        R.layout.checkbox_layout,
                        checkboxLayout, false
                    )
                    val checkBox: MaterialCheckBox = checkBoxLayout.findViewById(R.id.checkBox)
                    checkBox.text = item.title
                    checkBox.tag = item.value
                    if (value.hasValue()) {
                        if (value.value?.values?.firstOrNull { item.value == it as String } != null)
                            checkBox.isChecked = true
                    }
                    // A new checkbox starts enabled and is disabled only if the unavailable entry
                    // lists its value.
                    if (unavailable?.values?.find { it.value == checkBox.tag } != null) {
                        checkBox.isEnabled = false
                    }
                    checkBox.setOnCheckedChangeListener(
                        TagCheckListener(
                            1,
                            checkboxLayout,
                            item,
                            checkboxLayout,
                            this,
                            value,
                            unavailable
                        )
                    )
                    checkboxLayout.addView(checkBoxLayout)
                }
            }
        }
        view.bindHeader(value)
    }

    /**
     * Binds a single-choice filter. One radio button is created per item and tagged with
     * item.value. Buttons are added only for values not already present.
     */
    fun bindRadioGroupFilter(view: View, value: ProductFilter, unavailable: UnavailableFilter?) {
        val radioGroup: RadioGroup = view.findViewById(R.id.radioGroupFilter)

        value.values?.forEach { item ->
            if (radioGroup.children.find { it.tag == item.value } == null) {
                // Created in code without an id. RadioGroup gives each child added without an id a
                // generated one, and RadioCheckListener relies on that id.
                val radioButton = MaterialRadioButton(radioGroup.context)
                radioButton.text = item.title
                radioButton.tag = item.value
                radioGroup.addView(radioButton)
            }
        }

        // The button whose tag equals the first stored value is checked, and RadioGroup unchecks
        // the others itself. With no value, every button is unchecked.
        if (value.hasValue()) {
            value.value?.values?.get(0)?.let { filterValue ->
                radioGroup.children.forEach {
                    if (it.tag == filterValue as String) {
                        (it as RadioButton).isChecked =
                            true
                    }
                }
            } ?: run {
                radioGroup.children.forEach {
                    (it as RadioButton).isChecked = false
                }
            }
        } else {
            radioGroup.children.forEach {
                (it as RadioButton).isChecked = false
            }
        }

        // A button is disabled only when the unavailable entry lists its value. All other buttons
        // are enabled again, since views are reused.
        if (unavailable?.values != null) {
            radioGroup.children.forEach {
                if (unavailable.values?.find { value -> value.value == it.tag } != null)
                    (it as RadioButton).isEnabled = false
                else
                    (it as RadioButton).isEnabled = true
            }
        } else {
            radioGroup.children.forEach {
                (it as RadioButton).isEnabled = true
            }
        }

        // Attached after the checked states are set, so this bind does not go through the new
        // listener.
        radioGroup.setOnCheckedChangeListener(RadioCheckListener(radioGroup, this, value, unavailable, view))
        view.bindHeader(value)
    }

    /**
     * Declared as an extension on the filter view, so every lookup here runs inside that one
     * filter's layout. The view must contain buttonFilter, headerLayout, headerImage and
     * viewFilter.
     */
    fun View.bindHeader(value: ProductFilter) {
        val headerText: AppCompatTextView = findViewById(R.id.buttonFilter)
        val headerLayout: ConstraintLayout = findViewById(R.id.headerLayout)
        val filterLayout: LinearLayoutCompat = findViewById(R.id.viewFilter)

        headerText.text = value.title

        // The brush icon marks a collapsed filter that has a value. An expanded filter never shows
        // it.
        if (filterLayout.visibility == View.GONE) {
            if (value.hasValue())
                headerText.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_property_brush,
                    0
                )
            else
                headerText.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    0
                )
        } else {
            headerText.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                0,
                0
            )
        }

        // Expands or collapses the filter body when its header is tapped
        headerLayout.setOnClickListener {
            // Views are looked up again at click time. The listener captures this bind's filter,
            // and each bind replaces the listener with one for the current filter.
            val titleView: AppCompatTextView = findViewById(R.id.buttonFilter)
            val arrowView: AppCompatImageView = findViewById(R.id.headerImage)
            val contentLayout: LinearLayoutCompat = findViewById(R.id.viewFilter)
            // Collapsing sets the "show more" arrow and shows the brush if the filter has a value.
            // Expanding sets the down arrow and removes the brush.
            if (contentLayout.visibility == View.VISIBLE) {
                contentLayout.gone()
                arrowView.setImageDrawable(context.getDrawable(R.drawable.ic_show_more))
                if (value.hasValue()) {
                    titleView.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.ic_property_brush,
                        0
                    )
                } else {
                    titleView.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        0,
                        0
                    )
                }
            } else {
                contentLayout.visible()
                arrowView.setImageDrawable(context.getDrawable(R.drawable.ic_arrow_down))
                titleView.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    0
                )
            }
        }
    }

    override fun showProgress(isVisible: Boolean) {
        if (isVisible)
            binding.viewProgress.visible()
        else
            binding.viewProgress.gone()
    }

    override fun showError(message: String) {
        showToastAlert(message)
    }

    /**
     * Apply: with a screen waiting for the filter (the product list), it goes back there and this
     * screen closes; otherwise the subcategories holding the found products are shown.
     */
    override fun showFoundProducts(count: Int, response: CategoryListResponse) {
        // A copy of the presenter's filter list is taken, so later changes to the presenter's list
        // do not alter the response.
        val filter = ProductFilterResponse(ArrayList(presenter.productFilters), presenter.unavailableFilters)
        if (targetFragment != null) {
            // The result is handed over before leaving, while the target fragment is still
            // reachable.
            returnFilterResult(filter)
            navigateBack()
        } else {
            presenter.router.navigateTo(SubcategoryFilterScreen(response, filter))
        }
    }


    /**
     * Fields are typed Any and cast when used: group must be a LinearLayoutCompat whose children
     * are all MaterialCheckBox views, and filter must be a ProductFilter.
     */
    class FilterCheckListener(private val kind: Int,

        private val group: Any,

        private val fragment: Any,

        private val filter: Any,

        private val unavailable: Any?) : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
            // Kinds 0 and 1 are handled the same way; any other kind is invalid.
            if (kind != 0) {
                if (kind != 1) {
                    throw NullPointerException()
                }
                // Adds the filter id once for each checked child. In the single-checkbox form this
                // gives [id] when checked and an empty list when unchecked.
                val list = ArrayList<Any?>()
                for (i in 0 until (group as LinearLayoutCompat).childCount) {
                    if ((group.getChildAt(i) as MaterialCheckBox).isChecked) list.add((filter as ProductFilter).id)
                }
                (filter as ProductFilter).setValue(list)
                (fragment as ProductFilterFragment).presenter.loadFilters()
            } else {
                val list = ArrayList<Any?>()
                for (i in 0 until (group as LinearLayoutCompat).childCount) {
                    if ((group.getChildAt(i) as MaterialCheckBox).isChecked) list.add((filter as ProductFilter).id)
                }
                (filter as ProductFilter).setValue(list)
                (fragment as ProductFilterFragment).presenter.loadFilters()
            }
        }
    }

    /**
     * target is the whole filter view, so clearing its focus moves focus out of whichever field
     * inside it holds focus.
     */
    class EditorDoneListener(private val kind: Int,

        private val target: Any,

        private val fragment: Any,

        private val filter: Any,

        private val unavailable: Any?) : TextView.OnEditorActionListener {
        override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
            // Kinds 0 and 1 are handled the same way; any other kind is invalid.
            if (kind != 0) {
                if (kind != 1) {
                    throw NullPointerException()
                }
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    ViewUtils.hideKeyboard(fragment as ProductFilterFragment)
                    (target as View).clearFocus()
                }
                // Returns false so the Done action is never consumed and the editor's default
                // handling still runs.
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
     * Acts only when focus is lost, and only after casting every field to the type
     * applyRangeValues needs.
     */
    class RangeFocusListener(private val kind: Int,

        private val format: Any,

        private val etMin: Any,

        private val etMax: Any,

        private val slider: Any,

        private val fragment: Any,

        private val filter: Any,

        private val unavailable: Any?) : View.OnFocusChangeListener {
        override fun onFocusChange(view: View, hasFocus: Boolean) {
            // Kinds 0 and 1 are handled the same way; any other kind is invalid.
            if (kind != 0) {
                if (kind != 1) {
                    throw NullPointerException()
                }
                if (!hasFocus) applyRangeValues(fragment as ProductFilterFragment, format as DecimalFormat, etMin as TextInputEditText, etMax as TextInputEditText, slider as RangeSlider, filter as ProductFilter)
            } else {
                if (!hasFocus) applyRangeValues(fragment as ProductFilterFragment, format as DecimalFormat, etMin as TextInputEditText, etMax as TextInputEditText, slider as RangeSlider, filter as ProductFilter)
            }
        }
    }

    /**
     * Rebuilds the whole selection from the group's checkboxes instead of adding or removing just
     * the button that changed.
     */
    class TagCheckListener(private val kind: Int,

        private val group: Any,

        private val firstCapture: Any,

        private val secondCapture: Any,

        private val fragment: Any,

        private val filter: Any,

        private val unavailable: Any?) : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
            // Kinds 0 and 1 are handled the same way; any other kind is invalid.
            if (kind != 0) {
                if (kind != 1) {
                    throw NullPointerException()
                }
                // Collects the String tags of checked children in layout order. Example: children
                // A, B and C with B and C checked give ["B", "C"].
                val list = ArrayList<String>()
                for (i in 0 until (group as LinearLayoutCompat).childCount) {
                    val checkBox = group.getChildAt(i) as MaterialCheckBox
                    if (checkBox.isChecked) list.add(checkBox.tag as String)
                }
                (filter as ProductFilter).setValue(list)
                (fragment as ProductFilterFragment).presenter.loadFilters()
            } else {
                val list = ArrayList<String>()
                for (i in 0 until (group as LinearLayoutCompat).childCount) {
                    val checkBox = group.getChildAt(i) as MaterialCheckBox
                    if (checkBox.isChecked) list.add(checkBox.tag as String)
                }
                (filter as ProductFilter).setValue(list)
                (fragment as ProductFilterFragment).presenter.loadFilters()
            }
        }
    }

    // Binds the filter layout; a missing required view fails with its resource name.
    class ViewBinder : Function1<View, FilterBinding> {
        /**
         * Looks up 15 views in the order shown, and the first missing id throws. The casts at the
         * end assume each view's type, and the root must be a CoordinatorLayout.
         */
        override fun invoke(view: View): FilterBinding {
            var id: Int = R.id.appBar
            val found: View? = view.findViewById(id)
            val required: View? = if (found == null) {
                val nullPointer: kotlin.NullPointerException = NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id))
                throw nullPointer
            } else {
                found
            }
            var id2: Int = R.id.appbarContent
            val found2: View? = view.findViewById(id2)
            val required2: View? = if (found2 == null) {
                val nullPointer: kotlin.NullPointerException = NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id2))
                throw nullPointer
            } else {
                found2
            }
            var id3: Int = R.id.buttonApply
            val found3: View? = view.findViewById(id3)
            val required3: View? = if (found3 == null) {
                val nullPointer: kotlin.NullPointerException = NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id3))
                throw nullPointer
            } else {
                found3
            }
            var id4: Int = R.id.buttonBack
            val found4: View? = view.findViewById(id4)
            val required4: View? = if (found4 == null) {
                val nullPointer: kotlin.NullPointerException = NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id4))
                throw nullPointer
            } else {
                found4
            }
            var id5: Int = R.id.buttonRemoveFilter
            val found5: View? = view.findViewById(id5)
            val required5: View? = if (found5 == null) {
                val nullPointer: kotlin.NullPointerException = NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id5))
                throw nullPointer
            } else {
                found5
            }
            var id6: Int = R.id.buttonSaveFilter
            val found6: View? = view.findViewById(id6)
            val required6: View? = if (found6 == null) {
                val nullPointer: kotlin.NullPointerException = NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id6))
                throw nullPointer
            } else {
                found6
            }
            var id7: Int = R.id.chipGroup
            val found7: View? = view.findViewById(id7)
            val required7: View? = if (found7 == null) {
                val nullPointer: kotlin.NullPointerException = NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id7))
                throw nullPointer
            } else {
                found7
            }
            var id8: Int = R.id.clearFilter
            val found8: View? = view.findViewById(id8)
            val required8: View? = if (found8 == null) {
                val nullPointer: kotlin.NullPointerException = NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id8))
                throw nullPointer
            } else {
                found8
            }
            var id9: Int = R.id.editUserFilter
            val found9: View? = view.findViewById(id9)
            val required9: View? = if (found9 == null) {
                val nullPointer: kotlin.NullPointerException = NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id9))
                throw nullPointer
            } else {
                found9
            }
            var id10: Int = R.id.filterContainer
            val found10: View? = view.findViewById(id10)
            val required10: View? = if (found10 == null) {
                val nullPointer: kotlin.NullPointerException = NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id10))
                throw nullPointer
            } else {
                found10
            }
            var id11: Int = R.id.filterTitle
            val found11: View? = view.findViewById(id11)
            val required11: View? = if (found11 == null) {
                val nullPointer: kotlin.NullPointerException = NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id11))
                throw nullPointer
            } else {
                found11
            }
            var id12: Int = R.id.nestedScrollView
            val found12: View? = view.findViewById(id12)
            val required12: View? = if (found12 == null) {
                val nullPointer: kotlin.NullPointerException = NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id12))
                throw nullPointer
            } else {
                found12
            }
            var id13: Int = R.id.textTitle
            val found13: View? = view.findViewById(id13)
            val required13: View? = if (found13 == null) {
                val nullPointer: kotlin.NullPointerException = NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id13))
                throw nullPointer
            } else {
                found13
            }
            var id14: Int = R.id.userFilterLayout
            val found14: View? = view.findViewById(id14)
            val required14: View? = if (found14 == null) {
                val nullPointer: kotlin.NullPointerException = NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id14))
                throw nullPointer
            } else {
                found14
            }
            var id15: Int = R.id.viewProgress
            val found15: View? = view.findViewById(id15)
            val required15: View? = if (found15 == null) {
                val nullPointer: kotlin.NullPointerException = NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id15))
                throw nullPointer
            } else {
                found15
            }
            // FilterBinding takes its views by position, so this argument order must match its
            // constructor.
            return FilterBinding(view as CoordinatorLayout, required as AppBarLayout, required2 as LinearLayoutCompat, required3 as MaterialButton, required4 as AppCompatImageView, required5 as AppCompatTextView, required6 as AppCompatTextView, required7 as ChipGroup, required8 as AppCompatTextView, required9 as AppCompatEditText, required10 as LinearLayoutCompat, required11 as AppCompatTextView, required12 as NestedScrollView, required13 as AppCompatTextView, required14 as FrameLayout, required15 as ProgressBar)
        }
        companion object {
            /**
             * Holds no state, so one shared instance can serve every bind.
             */
            val BINDER: ViewBinder = ViewBinder()
        }
    }


    /**
     * Stores the tag of the newly checked button as the filter's only value.
     */
    class RadioCheckListener(private val radioGroup: RadioGroup, private val fragment: ProductFilterFragment, private val filter: ProductFilter, unavailable: UnavailableFilter?, view: View) : RadioGroup.OnCheckedChangeListener {
        override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
            var element: View? = null
            // Children are matched by id. A cleared group reports -1, which matches no child, so a
            // clear writes nothing and does not reload.
            for (child in this.radioGroup.children) {
                if (child.id == checkedId) {
                    element = child
                    break
                }
            }
            if (element != null) {
                this.filter.setValue(*arrayOf<Any>(element.tag))
                this.fragment.presenter.loadFilters()
            }
        }
    }

    /**
     * Copies the slider's values into both fields and the filter when the finger lifts.
     */
    class SliderTouchListener(private val etMin: TextInputEditText,

        private val format: DecimalFormat,

        private val slider: RangeSlider,

        private val etMax: TextInputEditText,

        private val fragment: ProductFilterFragment,

        private val filter: ProductFilter,

        unavailable: UnavailableFilter?) : View.OnTouchListener {
        override fun onTouch(view: View, event: MotionEvent): Boolean {
            if (event.action == MotionEvent.ACTION_UP) {
                etMin.setText(format.format(slider.values[0]))
                etMax.setText(format.format(slider.values[1]))
                // The numbers are formatted and parsed back, as in applyRangeValues, so the filter
                // holds the rounded values the fields display.
                filter.setValue(*arrayOf<Any>(format.format(slider.values[0]).toFloat(), format.format(slider.values[1]).toFloat()))
                fragment.presenter.loadFilters()
            }
            // Returns false so the slider still receives every event and handles the drag itself.
            return false
        }
    }

    /**
     * Writes the typed number into the filter when the field loses focus, then reloads.
     */
    class ValueFocusListener(private val etValue: TextInputEditText, private val fragment: ProductFilterFragment, private val filter: ProductFilter, unavailable: UnavailableFilter?) : View.OnFocusChangeListener {
        override fun onFocusChange(view: View, hasFocus: Boolean) {
            if (!hasFocus) {
                // Empty or non-numeric text makes toFloat throw, and the filter's value is then
                // set to null. Example: "" or "abc" clears the filter.
                try {
                    this.filter.setValue(this.etValue.text.toString().toFloat())
                } catch (e: Exception) {
                    this.filter.setValue(null as FilterValue?)
                }
                this.fragment.presenter.loadFilters()
            }
        }
    }

    /**
     * focusView is the filter's root view, so Done moves focus out of the field. That fires
     * ValueFocusListener, which saves the value.
     */
    class KeyboardDoneListener(private val focusView: View, private val fragment: ProductFilterFragment, filter: ProductFilter, unavailable: UnavailableFilter?) : TextView.OnEditorActionListener {
        override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                ViewUtils.hideKeyboard(this.fragment)
                this.focusView.clearFocus()
            }
            return false
        }
    }

    // Removes the chip and drops its value from the filter whose id opens the touched view's tag.
    class ChipRemoveListener(private val chip: Chip, private val selectedValue: Any?, filter: ProductFilter, private val fragment: ProductFilterFragment, private val filters: List<*>) : View.OnTouchListener {
        /**
         * Acts on any touch event, not just a completed tap, and consumes it by returning true.
         */
        override fun onTouch(view: View, event: MotionEvent): Boolean {
            this.fragment.binding.chipGroup.removeView(this.chip)
            var currentFilter: ProductFilter? = null
            for (filter in this.filters) {
                // The tag is "id;break;value", so the filter is the one whose id opens it.
                if (view.tag.toString().startsWith((filter as ProductFilter).id + ";break;")) {
                    currentFilter = filter
                    break
                }
            }
            // Keeps every other selected value. Example: with [A, B] selected, removing B's chip
            // leaves [A]. Removing the last one sets the value to null instead of an empty list.
            val remainingValues = currentFilter?.value?.values?.filter { this.selectedValue != it as String }
            if (remainingValues == null || remainingValues.isEmpty()) {
                currentFilter?.setValue(null as FilterValue?)
            } else {
                currentFilter?.value?.setValues(remainingValues)
            }
            // Runs even when no filter matched the tag, in which case no filter is changed.
            this.fragment.presenter.loadFilters()
            return true
        }
    }
}
