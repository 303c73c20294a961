/*
 * Shows a dialog for naming and saving a product filter, and hands the saved filter back to the
 * caller. The filter name, category and filter response come from the arguments bundle and are
 * bound into the dependency scope for the presenter. Tabs choose between overwriting the current
 * filter and creating a new one. The OK button sends both names to the presenter, which calls back
 * through setLoading, showError or showFilter. showFilter passes the result to the listener given
 * to show and closes the dialog.
 */
package ru.quasalor.market.ui.catalog.filter.userfilters.save

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import moxy.presenter.InjectPresenter
import javax.inject.Inject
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
import unnamed.ViewUtils
import unnamed.setTabSelectedListener
import unnamed.showErrorMessage
import unnamed.hide
import unnamed.show
import unnamed.makeGone
import unnamed.showKeyboard
import unnamed.setTitle

class SaveUserFilterDialogFragment : ScopedMvpFragment(R.layout.fragment_save_user_filter_dialog),
  ProductFilterView {

  private val binding by ViewUtils.viewBinding(this, FragmentSaveUserFilterDialogBinding::bind)

  private var saveUserFilterListener: ((LsrUserProductFilter) -> Unit)? = null

  /**
   * Read from the arguments on every access; the cast throws if the argument is missing.
   */
  private val filterName get() = arguments?.getSerializable(KEY_FILTER_NAME) as String

  @Inject
  lateinit var resourceManager: ResourceManager

  @InjectPresenter
  lateinit var presenter: SaveUserFilterPresenter

  override fun showFilter(message: String, userFilter: LsrUserProductFilter) {
    // Runs only if a listener was set through show; otherwise nothing receives the result.
    saveUserFilterListener?.invoke(userFilter)
    AlertDialog.Builder(requireContext())
      .setMessage(message)
      .setPositiveButton(resourceManager.getMessage("common_ok"), null)
      .setOnDismissListener { dismiss() }
      .show()
  }

  override fun showError(message: String) {
    ViewUtils.showErrorMessage(this, message)
  }

  /**
   * Swaps the save button for the progress view so the filter cannot be submitted twice while a
   * request runs.
   */
  override fun setLoading(isVisible: Boolean) {
    if (isVisible) {
      ViewUtils.hide(binding.buttonSaveFilter)
      ViewUtils.show(binding.viewSaveFilterProgress)
    } else {
      ViewUtils.makeGone(binding.viewSaveFilterProgress)
      ViewUtils.show(binding.buttonSaveFilter)
    }
  }

  override fun onResume() {
    super.onResume()
    // Runs on every resume, so the keyboard returns after the app comes back to the foreground.
    ViewUtils.showKeyboard(binding.editName)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.textTitle.text = resourceManager.getMessage("filter_edit_name")
    binding.buttonSaveFilter.text = resourceManager.getMessage("common_ok")

    // Puts the cursor after any text already in the field.
    binding.editName.setSelection(binding.editName.length())
    // Every tab change updates the presenter's title; choosing the current-filter tab also
    // restores the original name in the field.
    binding.tlTabs.setTabSelectedListener { title ->
      presenter.setTitle(title)
      if (title == resourceManager.getMessage("filter_edit_current")) {
        binding.editName.setText(filterName)
      }
    }
    // With an empty filterName only the new-filter tab is offered; with "Sofas" both tabs appear,
    // current first.
    binding.tlTabs.setVariants(
      if (filterName.isEmpty()) listOf(resourceManager.getMessage("filter_edit_new"))
      else listOf(
        resourceManager.getMessage("filter_edit_current"),
        resourceManager.getMessage("filter_edit_new")
      )
    )
    binding.buttonSaveFilter.setOnClickListener {
      // Sends the original name and the typed name without surrounding spaces, so "  Sofas " is
      // sent as "Sofas".
      presenter.saveFilter(filterName, binding.editName.text.toString().trim())
    }
  }

  /**
   * Makes the filter name, category and filter response from the arguments available for injection
   * from this scope; each cast throws if its argument is missing.
   */
  override fun onScopeOpened(scope: Scope) {
    scope.installModules(object : Module() {
      init {
        bind(String::class.java).toInstance(filterName)
        bind(Category::class.java)
          .toInstance(arguments?.getSerializable(KEY_CATEGORY) as Category)
        bind(ProductFilterResponse::class.java)
          .toInstance(arguments?.getSerializable(KEY_FILTER_RESPONSE) as ProductFilterResponse)
      }
    })
  }

  // Shows the dialog and keeps the listener that receives the saved filter.
  fun show(
      manager: FragmentManager,
      tag: String?,
      saveUserFilterListener: (LsrUserProductFilter) -> Unit
  ) {
    super.show(manager, tag)
    this.saveUserFilterListener = saveUserFilterListener
  }

  companion object {
    /**
     * Keys of the arguments bundle read by filterName and onScopeOpened.
     */
    private const val KEY_FILTER_NAME = "filterName"
    private const val KEY_CATEGORY = "category"
    private const val KEY_FILTER_RESPONSE = "productFilterResponse"
  }
}
