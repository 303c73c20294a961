/*
 * Shows product search results for a query taken from the fragment arguments, in a two-column grid
 * driven by a Moxy presenter. installModules binds the query into the Toothpick scope, and the
 * presenter is then taken from that scope. The presenter sends paginator states, messages,
 * sort-menu requests and the result count back through the SearchListView methods. The count
 * decides whether the result list or the empty view is shown. Item clicks, favorites, load-more
 * and refresh go to callback objects that the lazy adapter builds with this fragment.
 */
package ru.quasalor.market.ui.search.list

import unnamed.differ
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.quasalor.market.R
import ru.quasalor.market.entity.catalog.ProductShort
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation._global.Paginator
import ru.quasalor.market.presentation.search.list.SearchListPresenter
import toothpick.Scope
import toothpick.config.Module
import unnamed.BaseFragment
import unnamed.FragmentSearchListBinding
import unnamed.OnItemClickCallback
import unnamed.OnLoadMoreCallback
import unnamed.OnRefreshCallback
import unnamed.PagingAdapter
import unnamed.ProductListAdapter
import unnamed.ProductShortIdEquality
import unnamed.ScrollListener
import unnamed.SearchListView
import unnamed.SearchProductFavoriteHandler
import unnamed.ViewHolderFactory
import unnamed.displayMessage
import unnamed.showSortPopup
import unnamed.gone
import unnamed.viewBinding
import unnamed.visible

class SearchListFragment : BaseFragment(R.layout.fragment_search_list), SearchListView {

    companion object

    @InjectPresenter
    lateinit var presenter: SearchListPresenter
    @Inject
    lateinit var resourceManager: ResourceManager

    /**
     * Moxy calls this to build the presenter from the fragment's scope, where installModules has
     * already bound the search query string.
     */
    @ProvidePresenter
    fun providePresenter(): SearchListPresenter =
        scope.getInstance(SearchListPresenter::class.java)

    /**
     * The adapter is built on first use in onActivityCreated, after resourceManager has been
     * injected. ProductShortIdEquality is the item-comparison rule given to the PagingAdapter.
     */
    private val adapter by lazy {
        PagingAdapter(
            ViewHolderFactory(this@SearchListFragment),
            ProductShortIdEquality,
            ProductListAdapter(
                resourceManager,
                OnItemClickCallback(this@SearchListFragment),
                SearchProductFavoriteHandler(this@SearchListFragment),
                OnLoadMoreCallback(this@SearchListFragment),
                OnRefreshCallback(this@SearchListFragment)
            )
        )
    }

    val binding: FragmentSearchListBinding by viewBinding(FragmentSearchListBinder)
    /**
     * The query is re-read on every access. It throws IllegalStateException when the "search"
     * argument is missing or is not a String.
     */
    val searchQuery: String
        get() = arguments?.getSerializable("search") as? String
            ?: throw IllegalStateException(SearchListFragment::class.java.simpleName + " - Search not found")


    override fun showMessage(message: String) = displayMessage(message)
    override fun renderPaginatorState(state: Paginator.State) = binding.paginalRenderView.render(state)
    @SuppressLint("SetTextI18n")
    override fun showProductsCount(count: Int) {
        // A count below 1 switches to the empty state: the subtitle, sort button and list are
        // hidden, and the empty text is formatted with the query.
        if (count < 1) {
            binding.textSubtitle.gone()
            binding.buttonSorting.gone()
            binding.paginalRenderView.gone()
            binding.viewEmpty.visible()
            binding.emptyText.text = resourceManager.getFormattedMessage("search_noFindProduct_description", searchQuery)
        } else {
            binding.textSubtitle.visible()
            // The subtitle joins the formatted found-count title, a space and the plural label.
            // For example, a count of 5 picks the plural form for 5 and also passes 5 as its
            // format argument.
            binding.textSubtitle.text = buildString {
                append(resourceManager.getFormattedMessage("search_productsFoundCount_title", searchQuery))
                append(" ")
                append(resources.getQuantityString(R.plurals.plurals_product, count, count))
            }
            binding.buttonSorting.visible()
            binding.paginalRenderView.visible()
            binding.viewEmpty.gone()
        }
    }

    override fun installModules(scope: Scope) {
        // Binding the query as a String instance makes this query the value for any String
        // dependency resolved from the scope.
        scope.installModules(object : Module() {
            init {
                bind(String::class.java).toInstance(searchQuery)
            }
        })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The render view receives a reset action that calls presenter.reset(), the adapter and a
        // two-column grid.
        binding.paginalRenderView.init(
            { presenter.reset() },
            adapter,
            GridLayoutManager(requireContext(), 2).apply {
                // Products take one column, every other item spans the full row
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // The position is looked up in the differ's current list. For example, a
                        // ProductShort at position 3 takes 1 of the 2 columns, and any other item
                        // type takes both.
                        return if (adapter.differ.currentList[position] is ProductShort) 1 else 2
                    }
                }
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.buttonSorting.text = resourceManager.getMessage("sort_sortList_title_asc")
        binding.buttonFilterByParameters.text = resourceManager.getMessage("catalog_subcategories_btnFilter_title")
        binding.searchEmptyTitle.text = resourceManager.getMessage("search_noFindProduct_title")
        // This sets the unformatted description. showProductsCount replaces it with the
        // query-formatted text when the count is below 1.
        binding.emptyText.text = resourceManager.getMessage("search_noFindProduct_description")

        binding.buttonHome.setOnClickListener { presenter.goToHome() }
        binding.buttonSorting.setOnClickListener { presenter.onSortingClicked() }
        binding.paginalRenderView.recyclerView.addOnScrollListener(ScrollListener(this))
    }

    /**
     * Back presses leave the screen through the presenter's router instead of the base handling.
     */
    override fun onBackPressed() {
        presenter.router.exit()
    }

    /**
     * The popup is anchored to the sorting button, and the type and direction the user picks go to
     * presenter.changeSort.
     */
    override fun showSortMenu() = showSortPopup(binding.buttonSorting, resourceManager) { type, direction ->
        presenter.changeSort(type, direction)
    }
}
