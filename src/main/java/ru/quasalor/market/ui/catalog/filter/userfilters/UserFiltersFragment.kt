/*
 * Lists the user's saved product filters for a category and lets one be picked and sent back to
 * the fragment that opened this screen. The filter response and category arguments are bound into
 * the Toothpick scope, and the presenter is built from that scope. The presenter then pushes items
 * through showUserFilters into the adapter. The apply button returns the first selected filter to
 * the target fragment and exits. A result from the edit screen either replaces and re-renders the
 * list or closes the screen.
 */
package ru.quasalor.market.ui.catalog.filter.userfilters

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import ru.quasalor.market.R
import ru.quasalor.market.databinding.FragmentUserFiltersBinding
import ru.quasalor.market.entity.LsrUserProductFilter
import ru.quasalor.market.entity.UserFilterResponse
import ru.quasalor.market.entity.catalog.Category
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation.catalog.filter.userfilters.UserFiltersPresenter
import toothpick.Scope
import toothpick.config.Module
import unnamed.BaseFragment
import unnamed.ItemClickListener
import unnamed.ItemEditListener
import unnamed.UserFiltersAdapter
import unnamed.UserFiltersView
import unnamed.UserProductFilterAdapter
import unnamed.viewBinding

class UserFiltersFragment : BaseFragment(R.layout.fragment_user_filters), UserFiltersView {

    @InjectPresenter
    lateinit var presenter: UserFiltersPresenter

    override fun installScopeModules(scope: Scope) {
        scope.installModules(object : Module() {
            init {
                // Both arguments are required, because a missing one makes the cast to a non-null
                // type throw while the scope is being set up.
                bind(UserFilterResponse::class.java).toInstance(arguments?.getSerializable(USER_FILTERS) as UserFilterResponse)
                bind(Category::class.java).toInstance(arguments?.getSerializable(CATEGORY) as Category)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only an OK result with the edit request code is handled here, and any other result goes
        // to the base implementation. A null intent or a missing extra is ignored.
        if (requestCode == EDIT_FILTERS_REQ_CODE && resultCode == Activity.RESULT_OK) {
            (data?.getSerializableExtra(USER_FILTER_RESPONSE_RESULT) as UserFilterResponse?)?.also { userFilterResponse ->
                userFilterResponse.items?.also {
                    // The list is replaced before rendering because the apply button reads
                    // presenter.userFilters. A response whose items are null exits the screen
                    // instead.
                    presenter.userFilters = it
                    presenter.renderUserFilters()
                } ?: presenter.router.exit()
            }
        } else super.onActivityResult(requestCode, resultCode, data)
    }

    @Inject
    lateinit var resourceManager: ResourceManager

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.collapsingToolbar.title = resourceManager.getMessage("filter_filterView_set_unselected_hint")
        binding.buttonSelect.text = resourceManager.getMessage("filter_filterView_buttonApply_title")
        binding.backButton.setOnClickListener { onBackPressed() }
        binding.buttonSelect.setOnClickListener {
            // Hands the selected filter, if any, back to the target fragment and closes the screen
            presenter.userFilters.firstOrNull { it.selected }?.also {
                // Only the first selected filter is sent. If none is selected, the screen still
                // exits without sending anything.
                presenter.viewState.returnSelected(it)
            }
            presenter.router.exit()
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
    }

    override fun showUserFilters(items: List<LsrUserProductFilter>) {
        adapter.setItems(items.toMutableList())
    }

    override fun returnSelected(userFilter: LsrUserProductFilter) {
        // If there is no target fragment, nothing is delivered. Otherwise the target gets the
        // filter under SELECTED_USER_FILTER with its own request code.
        targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, Intent().apply {
            putExtra(SELECTED_USER_FILTER, userFilter)
        })
    }

    /**
     * Built once, on first access from onViewCreated or showUserFilters, and kept for the life of
     * this fragment instance.
     */
    private val adapter by lazy {
        UserFiltersAdapter(
            UserProductFilterAdapter(
                ItemClickListener(this),
                ItemEditListener(this)
            )
        )
    }

    override fun onBackPressed() {
        presenter.router.exit()
    }

    companion object {
        const val USER_FILTERS = "user_filters"
        const val CATEGORY = "category"
        const val SELECTED_USER_FILTER = "selected_user_filter"
        /**
         * The edit screen's result must carry this request code for onActivityResult to handle it.
         */
        const val EDIT_FILTERS_REQ_CODE = 5029
        /**
         * Key of the extra in the edit screen's result intent that holds the updated response.
         */
        const val USER_FILTER_RESPONSE_RESULT = "userFilterResponse"
    }

    private val binding by viewBinding(FragmentUserFiltersBinding::bind)
}
