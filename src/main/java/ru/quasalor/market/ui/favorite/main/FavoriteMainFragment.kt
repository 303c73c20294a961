/*
 * Shows the user's favorite products as a paged two-column grid, with a Moxy presenter driving it.
 * The presenter pushes state in through the view methods: paging state, favorite count, the sort
 * menu, the add-to-cart sheet and the exit dialog. Taps on cards and buttons go straight back to
 * presenter calls. The adapter is created lazily and needs the injected resourceManager, so it
 * must first be touched after injection. onActivityCreated attaches the grid and the refresh
 * action, and onViewCreated fills the texts and click handlers.
 */
package ru.quasalor.market.ui.favorite.main

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import ru.quasalor.market.R
import ru.quasalor.market.databinding.FragmentFavoriteMainBinding
import ru.quasalor.market.entity.catalog.ProductShort
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation._global.Paginator
import ru.quasalor.market.presentation.favorite.FavoriteMainPresenter
import androidx.appcompat.app.AlertDialog
import unnamed.BaseFragment
import unnamed.FavoriteMainView
import unnamed.PagingAdapter
import unnamed.ScrollListener
import unnamed.ProductListAdapter
import unnamed.ProductShortIdEquality
import unnamed.showSortPopup
import ru.quasalor.market.ui.catalog.product.addToCart.ProductAddToCartFragment
import unnamed.getColor
import unnamed.hide
import unnamed.show
import unnamed.showSnackbar
import unnamed.viewBinding

class FavoriteMainFragment : BaseFragment(R.layout.fragment_favorite_main), FavoriteMainView {

    companion object

    @Inject
    lateinit var resourceManager: ResourceManager

    @InjectPresenter
    lateinit var presenter: FavoriteMainPresenter

    val binding by viewBinding(FragmentFavoriteMainBinding::bind)

    /**
     * Built on first access, which happens in onActivityCreated through setUp or getSpanSize. The
     * first lambda asks the presenter for the next page, and the inner adapter turns card actions
     * into presenter calls.
     */
    private val adapter by lazy {
        PagingAdapter(
            { presenter.loadNextPage() },
            ProductShortIdEquality,
            ProductListAdapter(
                resourceManager,
                { presenter.showProduct(it) },
                { presenter.toggleFavorite(it) },
                { sku, qty -> presenter.updateCart(sku, qty) },
                { presenter.addToCart(it) }
            )
        )
    }

    override fun showMessage(message: String) {
        showSnackbar(message)
    }

    override fun renderState(state: Paginator.State) {
        binding.paginalRenderView.render(state)
    }

    override fun showFavoriteCount(count: Int) {
        // Any count below 1, including zero or a negative value, swaps the list, counter and sort
        // button for the empty view.
        when {
            count < 1 -> {
                hide(binding.textCount)
                hide(binding.buttonSorting)
                hide(binding.paginalRenderView)
                show(binding.viewEmpty)
            }
            else -> {
                show(binding.textCount)
                show(binding.buttonSorting)
                show(binding.paginalRenderView)
                hide(binding.viewEmpty)
                // The count is passed twice: once to pick the plural form and once as the format
                // argument. For example, 3 selects the form for 3 and inserts "3".
                binding.textCount.text = resources.getQuantityString(R.plurals.count_items, count, count)
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val layoutManager = GridLayoutManager(requireContext(), 2)
        // Products take one column, every other item spans the full row
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // The position indexes adapter.items directly, so the lookup always reflects
                // whatever the adapter currently holds.
                return when (adapter.items[position]) {
                    is ProductShort -> 1
                    else -> 2
                }
            }
        }
        // On refresh, pagination is reset first, then favorite ids are fetched. The subscription
        // is handed to the presenter's addDisposable, and its success and error handlers do
        // nothing.
        binding.paginalRenderView.setUp(
            {
                presenter.resetPagination()
                presenter.addDisposable(
                    presenter.favoriteInteractor.getFavoriteIds()
                        .subscribe(
                            {},
                            {}
                        )
                )
            },
            adapter,
            layoutManager
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All texts are looked up by key through resourceManager rather than from Android string
        // resources.
        binding.favoriteTitle.text = resourceManager.getMessage("mainMenu_favorite")
        binding.buttonSorting.text = resourceManager.getMessage("sort_sortList_title_asc")
        binding.favoriteEmptyTitle.text = resourceManager.getMessage("favorites_empty_title")
        binding.favoriteEmptyDescription.text = resourceManager.getMessage("favorites_empty_descr")
        binding.buttonGoToCatalog.text = resourceManager.getMessage("favorites_empty_toCatalog")
        binding.buttonSorting.setOnClickListener { presenter.onSortingClicked() }
        binding.buttonGoToCatalog.setOnClickListener { presenter.onGoToCatalogClicked() }
        // The scroll listener receives this fragment itself.
        binding.paginalRenderView.recyclerView.addOnScrollListener(ScrollListener(this))
    }

    /**
     * Asks the user to confirm closing the app: "yes" exits through the presenter's router, while
     * cancel or tapping outside only dismisses.
     */
    override fun showCloseDialog() {
        val dialogBuilder = AlertDialog.Builder(requireContext())
        dialogBuilder.setMessage(resourceManager.getMessage("close_application"))
        dialogBuilder.setNegativeButton(resourceManager.getMessage("common_cancel"), DismissListener)
        dialogBuilder.setPositiveButton(resourceManager.getMessage("common_yes")) { _, _ ->
            presenter.router.exit()
        }
        dialogBuilder.setCancelable(true)
        val alertDialog = dialogBuilder.create()
        // The colors are set in the show listener because AlertDialog only creates its buttons
        // once it is shown.
        alertDialog.setOnShowListener {
            alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getColor(R.color.colorCheckbox))
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getColor(R.color.colorLightRed))
        }
        alertDialog.show()
    }

    /**
     * Back handling is left entirely to the presenter.
     */
    override fun onBackPressed() = presenter.onBackPressed()

    /**
     * The popup is anchored to the sort button, and the chosen type and direction are forwarded to
     * changeSort.
     */
    override fun showSortMenu() = showSortPopup(binding.buttonSorting, resourceManager) { type, direction ->
        presenter.changeSort(type, direction)
    }

    /**
     * A new instance is created and shown in the child fragment manager under a fixed tag, with
     * null as its second argument.
     */
    override fun showAddToCart(product: ProductShort) =
        ProductAddToCartFragment.newInstance(product, null).show(childFragmentManager, "ProductAddToCartFragment")

    /**
     * A single stateless listener shared by every dialog, which only closes the dialog it was
     * clicked in.
     */
    private object DismissListener : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface, i: Int) {
            di.dismiss()
        }
    }
}
