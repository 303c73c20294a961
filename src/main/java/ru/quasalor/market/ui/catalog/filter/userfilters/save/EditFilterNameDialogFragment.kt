package ru.quasalor.market.ui.catalog.filter.userfilters.save

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import ru.quasalor.market.R
import ru.quasalor.market.entity.LsrUserProductFilter
import ru.quasalor.market.entity.ProductFilterResponse
import ru.quasalor.market.entity.catalog.Category
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation.catalog.filter.userfilters.save.SaveUserFilterPresenter
import toothpick.Scope
import toothpick.config.Module
import unnamed.FragmentSaveUserFilterDialogBinding
import unnamed.ProductFilterView
import unnamed.ScopedMvpFragment
import unnamed.gone
import unnamed.hide
import unnamed.show
import unnamed.showKeyboard
import unnamed.showToast
import unnamed.viewBinding
import unnamed.setTabSelectedListener

/**
 * Dialog in which the user names a filter before saving it: the tabs choose between the current
 * filter and a new one, the Save button hands both names to the presenter, and results come back
 * through the ProductFilterView callbacks.
 */
class EditFilterNameDialogFragment : ScopedMvpFragment(R.layout.fragment_save_user_filter_dialog),
    ProductFilterView {

    val binding by viewBinding(FragmentSaveUserFilterDialogBinding::bind)

    @Inject
    lateinit var resourceManager: ResourceManager

    /**
     * Moxy injects this presenter, which gets its inputs from the bindings installed in
     * onScopeOpened.
     */
    @InjectPresenter
    lateinit var presenter: SaveUserFilterPresenter

    // Exposes the dialog arguments to the presenter's scope
    override fun onScopeOpened(scope: Scope) {
        // Each binding is by type, so the presenter gets exactly one String (filterName), one
        // LsrUserProductFilter, one Category and one ProductFilterResponse, read from the argument
        // keys "filterName", "userFilter", "category" and "productFilterResponse".
        scope.installModules(object : Module() {
            init {
                bind(String::class.java).toInstance(filterName)
                bind(LsrUserProductFilter::class.java).toInstance(getUserFilter(this@EditFilterNameDialogFragment))
                bind(Category::class.java).toInstance(arguments?.getSerializable("category") as Category)
                bind(ProductFilterResponse::class.java).toInstance(arguments?.getSerializable("productFilterResponse") as ProductFilterResponse)
            }
        })
    }

    /**
     * Set only by showFilterSaveDialog; while it is null, a saved filter reaches no caller, but
     * the dialog still dismisses itself.
     */
    private var saveUserFilterListener: ((LsrUserProductFilter) -> Unit)? = null

    /**
     * The filter passed in here is the one later handed to the listener, once the alert closes.
     */
    override fun showFilter(message: String, lsrUserProductFilter: LsrUserProductFilter) {
        AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setPositiveButton(resourceManager.getMessage("common_ok"), null)
            .setOnDismissListener {
                // Any dismissal of the alert, with or without OK, hands the saved filter to the
                // caller and closes this dialog.
                saveUserFilterListener?.invoke(lsrUserProductFilter)
                dismiss()
            }
            .show()
    }

    override fun showError(message: String) {
        showToast(message)
    }

    /**
     * The save button and the progress view take turns, so the button is hidden for as long as
     * loading is shown.
     */
    override fun setLoading(isVisible: Boolean) {
        if (isVisible) {
            binding.buttonSaveFilter.hide()
            binding.viewSaveFilterProgress.show()
        } else {
            binding.viewSaveFilterProgress.gone()
            binding.buttonSaveFilter.show()
        }
    }

    override fun onResume() {
        super.onResume()
        // Called in onResume, so the keyboard opens again each time the dialog comes back to the
        // foreground.
        binding.editName.showKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Puts the cursor after any text already in the field.
        binding.editName.setSelection(binding.editName.length())

        // The chosen tab label is stored as the presenter's title; picking the current-filter tab
        // resets the field to filterName, while the new-filter tab keeps whatever was typed.
        binding.tabLayout.setTabSelectedListener { item ->
            presenter.title = item
            if (item == resourceManager.getMessage("filter_edit_current")) {
                binding.editName.setText(filterName)
            }
        }

        // If filterName is "", only the new-filter tab is offered; otherwise the current-filter
        // tab comes first, then the new-filter tab.
        binding.tabLayout.setVariants(
            if (filterName.isEmpty()) {
                listOf(resourceManager.getMessage("filter_edit_new"))
            } else {
                listOf(resourceManager.getMessage("filter_edit_current"), resourceManager.getMessage("filter_edit_new"))
            }
        )

        // Sends the stored filter's name along with the entered name trimmed, so "  Mine " is sent
        // as "Mine".
        binding.buttonSaveFilter.setOnClickListener {
            presenter.saveFilter(
                getUserFilter(this).name,
                binding.editName.text.toString().trim()
            )
        }
    }

    /**
     * Read from the arguments on every access, not cached.
     */
    val filterName: String
        get() = arguments?.getSerializable("filterName") as String

    fun showFilterSaveDialog(
        manager: FragmentManager,
        tag: String?,
        saveUserFilterListener: (LsrUserProductFilter) -> Unit
    ) {
        // The listener is stored after show is called.
        super.show(manager, tag)
        this.saveUserFilterListener = saveUserFilterListener
    }

    companion object {
        @JvmStatic
        fun getUserFilter(dialogFragment: EditFilterNameDialogFragment): LsrUserProductFilter {
            return dialogFragment.arguments?.getSerializable("userFilter") as LsrUserProductFilter
        }
    }
}
