/*
 * Shows a paginated two-column grid, using a Moxy presenter from the fragment's Toothpick scope
 * that holds the items, page cursor and paginator. The paging adapter is created lazily, with
 * actions that ask for the next page and handle item clicks through this fragment.
 * onActivityCreated gives the paginal render view a refresh callback, the adapter and a grid
 * layout, and showState then renders each paginator state into that view. Messages go to a
 * snackbar, and back presses leave through the presenter's router.
 */
package ru.quasalor.market.ui.catalog.promotion.list

import unnamed.differ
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
import ru.quasalor.market.presentation.catalog.promotion.list.PromotionListPresenter
import unnamed.BackClickListener
import unnamed.BaseFragment
import unnamed.PaginatorRefreshAction
import unnamed.PagingAdapter
import unnamed.PromotionClickAction
import unnamed.PromotionClickDelegate
import unnamed.PromotionDiffCallback
import unnamed.PromotionListView
import unnamed.PromotionScrollListener
import unnamed.showSnackbar
import unnamed.viewBinding
import unnamed.PromotionNextPageAction
import unnamed.pageCursor
import unnamed.isEndReached

class PromotionListFragment : BaseFragment(R.layout.fragment_promotion_list), PromotionListView {
    @Inject
    lateinit var resourceManager: ResourceManager

    @InjectPresenter
    internal lateinit var presenter: PromotionListPresenter

    /**
     * Kept as a Lazy rather than a delegate, so the refresh setup and the span lookup can both
     * read adapterLazy.value; the adapter is built once per fragment instance.
     */
    val adapterLazy = lazy { PagingAdapter(PromotionNextPageAction(this), PromotionDiffCallback, PromotionClickDelegate(PromotionClickAction(this))) }

    val binding by viewBinding(BindingFactory)

    @ProvidePresenter
    fun providePresenter(): PromotionListPresenter =
        scope.getInstance(PromotionListPresenter::class.java)

    override fun showMessage(message: String) {
        showSnackbar(message)
    }

    override fun showState(state: Paginator.State) {
        binding.paginalRenderView.render(state)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        binding.paginalRenderView.setup(
            {
                // reset the loaded data and reload from the first page
                presenter.items.clear()
                // The cursor and end flag are cleared along with the items, which puts the
                // presenter back in its first-page state before Refresh is sent.
                presenter.pageCursor = null
                presenter.isEndReached = false
                presenter.paginator.proceed(Paginator.Action.Refresh)
            },
            adapterLazy.value,
            GridLayoutManager(requireContext(), 2).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // ProductShort items take one of the two columns and anything else spans
                        // both. For example, items [A, ProductShort, ProductShort], where A is not
                        // a ProductShort, give spans 2, 1, 1: A fills a row and the two products
                        // share the next.
                        return if (adapterLazy.value.differ.currentList[position] is ProductShort) 1 else 2
                    }
                }
            }
        )
    }

    override fun disposeSubscriptions() {
        presenter.router.exit()
    }

    override fun onBackPressed() = disposeSubscriptions()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.textSubtitle.text = resourceManager.getMessage("promotion_PromotionList_title")

        binding.paginalRenderView.recyclerView.addOnScrollListener(PromotionScrollListener(this))

        binding.imageBack.setOnClickListener(BackClickListener(this))
    }

    companion object
}
