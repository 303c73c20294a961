/*
 * Builds the search list's callbacks as small classes that each hold the presenter or fragment and
 * forward into it. Cart changes rewrite quantities in presenter.products and push UpdateItem into
 * the paginator. Failed pages go to the error handler and the paginator. Card actions navigate,
 * send a copy to the cart interactor or open the quantity dialog. All state lives in the
 * presenter; only the error consumer keeps something of its own, the resets value seen when it was
 * built.
 */
package unnamed

import android.widget.PopupMenu
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.functions.Consumer
import ru.quasalor.market.R
import ru.quasalor.market.entity.SortConditionType
import ru.quasalor.market.entity.SortDirectionType
import ru.quasalor.market.entity.cart.Cart
import ru.quasalor.market.entity.catalog.ProductShort
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation._global.Paginator
import ru.quasalor.market.presentation.search.list.SearchListPresenter
import ru.quasalor.market.ui.catalog.product.addToCart.ProductAddToCartFragment
import ru.quasalor.market.ui.search.list.SearchListFragment

// The search results' pieces: the observers that keep the found products in step with the cart,
// the request's mapper and error consumers, the card's handlers and the sort menu.

/** Brings each found product's quantity to the cart's, redrawing those that change. */
class SearchCartConsumer(private val presenter: SearchListPresenter) : Consumer<Cart> {
    override fun accept(cart: Cart) {
        // The loop runs over copies in a new list, so replaceFirst can swap entries in
        // presenter.products during the loop and the original objects are never changed in place.
        presenter.products.map { it.copy() }.forEach { product ->
            val quantity = cart.items.firstOrNull { it.product.id == product.id }?.quantity ?: 0.0
            // A product absent from the cart gets 0.0; for example, quantity 2.0 with no cart item
            // becomes 0.0 and is redrawn. Both fields are compared, so a differing newQuantity is
            // reset too. With duplicate cart entries the first match wins.
            if (product.quantity != quantity || product.newQuantity != quantity) {
                product.quantity = quantity
                product.newQuantity = quantity
                ViewUtils.replaceFirst(presenter.products, { it.id == product.id }, product)
                presenter.paginator.proceed(Paginator.Action.UpdateItem(product))
            }
        }
    }
}

/** The message of a failed reload or next page. */
class RetryAction(private val presenter: SearchListPresenter) : (String) -> Unit {
    override fun invoke(message: String) = presenter.viewState.showMessage(message)
}

/** A page that failed to load: the paginator shows the error (unless the list was reset since). */
class SearchListErrorConsumer(private val presenter: SearchListPresenter) : Consumer<Throwable> {
    /**
     * Read once when this consumer is built. If presenter.resets differs by the time an error
     * arrives, the error belongs to a list that has been reset since, and it is dropped.
     */
    private val resets = presenter.resets

    override fun accept(throwable: Throwable) {
        if (resets != presenter.resets) return
        presenter.errorHandler.showError(throwable)
        presenter.paginator.process(Paginator.Action.Error(throwable))
    }
}

/** The list's end is near: the next page. */
class ViewHolderFactory(private val fragment: SearchListFragment) : () -> Unit {
    override fun invoke() = fragment.presenter.paginator.proceed(Paginator.Action.LoadMore)
}

/** A tap on a card opens the product. */
class OnItemClickCallback(private val fragment: SearchListFragment) : (ProductShort) -> Unit {
    /**
     * A copy goes to the opened screen, so it does not share the object held in the list.
     */
    override fun invoke(product: ProductShort) = fragment.presenter.router.navigateTo(AddToCartEvent(product.copy()))
}

/**
 * The card's quantity goes to the cart. A copy goes, so that when the cart refuses, the rolled-back
 * copy differs from the card and redraws it.
 */
class OnLoadMoreCallback(private val fragment: SearchListFragment) : (ProductShort, Double) -> Unit {
    override fun invoke(product: ProductShort, quantity: Double) {
        val presenter = fragment.presenter
        val productCopy = product.copy()
        // Success needs no handling here; only failures reach SearchAddErrorConsumer, which gets
        // the same copy that was sent.
        presenter.addDisposable(
            presenter.cartInteractor.addItem(productCopy, quantity).subscribe({}, SearchAddErrorConsumer(presenter, productCopy))
        )
    }
}

/** A tap on the card's quantity field opens the quantity dialog. */
class OnRefreshCallback(private val fragment: SearchListFragment) : (ProductShort) -> Unit {
    override fun invoke(product: ProductShort) =
        ProductAddToCartFragment.newInstance(product.copy(), null).show(fragment.childFragmentManager, "ProductAddToCartFragment")
}

/** The sort menu under [anchor]: a choice names itself on [anchor] and goes to [onSort]. */
fun Fragment.showSortPopup(
    anchor: TextView,
    resourceManager: ResourceManager,
    onSort: (SortConditionType, SortDirectionType) -> Unit
) {
    val keys = mapOf(
        R.id.sort_title_asc to "sort_sortList_title_asc",
        R.id.sort_title_desc to "sort_sortList_title_desc",
        R.id.sort_price_asc to "sort_sortList_price_asc",
        R.id.sort_price_desc to "sort_sortList_price_desc"
    )
    val popup = PopupMenu(requireContext(), anchor)
    popup.inflate(R.menu.sort_popup_menu)
    // Each of the four ids must exist in R.menu.sort_popup_menu; the titles come from the resource
    // manager rather than from the menu file.
    keys.forEach { (id, key) -> popup.menu.findItem(id).title = resourceManager.getMessage(key) }
    popup.setOnMenuItemClickListener { item ->
        val (type, direction) = when (item.itemId) {
            R.id.sort_title_asc -> SortConditionType.TITLE to SortDirectionType.ASC
            R.id.sort_title_desc -> SortConditionType.TITLE to SortDirectionType.DESC
            R.id.sort_price_asc -> SortConditionType.PRICE to SortDirectionType.ASC
            R.id.sort_price_desc -> SortConditionType.PRICE to SortDirectionType.DESC
            else -> return@setOnMenuItemClickListener false
        }
        // getValue finds the key because only the four mapped ids get past the when; any other
        // item returns false, which leaves the click unhandled.
        anchor.text = resourceManager.getMessage(keys.getValue(item.itemId))
        onSort(type, direction)
        true
    }
    popup.show()
}
