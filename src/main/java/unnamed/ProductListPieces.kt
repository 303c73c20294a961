/*
 * The three observers take the cart, the favourite ids and the contract, and each works on copies
 * of presenter.products. Each changes a copy, swaps it into the list through ViewUtils.replace,
 * and sends it to the paginator as UpdateItem. The card handlers pass a copy of the product to an
 * interactor and route failures to ProductListErrorConsumer. The sort listener relabels the button
 * and then calls presenter.setSort. The extension functions give interactor and helper members the
 * names the rest of the code calls.
 */
package unnamed

import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.functions.Consumer
import ru.quasalor.market.R
import ru.quasalor.market.entity.LsrProductFilterShort
import ru.quasalor.market.entity.LsrRpcValue
import ru.quasalor.market.entity.SortConditionType
import ru.quasalor.market.entity.SortDirectionType
import ru.quasalor.market.entity.account.Contract
import ru.quasalor.market.entity.cart.Cart
import ru.quasalor.market.entity.catalog.ProductFilter
import ru.quasalor.market.entity.catalog.ProductShort
import ru.quasalor.market.model.data.server.client.ContractHolder
import ru.quasalor.market.model.interactor.AccountInteractor
import ru.quasalor.market.model.interactor.CartInteractor
import ru.quasalor.market.model.interactor.FavoriteInteractor
import ru.quasalor.market.presentation._global.Paginator
import ru.quasalor.market.presentation.catalog.product.list.ProductListPresenter
import ru.quasalor.market.ui.catalog.product.list.ProductListFragment

// The product list's pieces: the observers that keep the loaded products in step with the cart,
// the favourites and the contract, the card's handlers, the sort menu, and the names they call.

object EntityMappers {
    /**
     * Passes the filter to toLsrFilterShort, and a null result reaches the caller as null.
     */
    fun toLsrProductFilterShort(filter: ProductFilter): LsrProductFilterShort? = filter.toLsrFilterShort()
}

/** The page query starting after the object [id] of [type], under [key]. */
fun CommonHelpers.createPageQuery(id: String, type: String, key: String): Map<String, LsrRpcValue> = mapOfRpcValue(id, type, key)

/**
 * updateItem, currentCart and changeFavorite only rename interactor calls and pass their arguments
 * through unchanged.
 */
fun CartInteractor.updateItem(product: ProductShort, quantity: Double) = addItem(product, quantity)
fun CartInteractor.currentCart(): Cart = getCart()
fun FavoriteInteractor.changeFavorite(product: ProductShort) = toggleFavorite(product)

/** The selected contract: a stub when none is. */
val AccountInteractor.profileStore: ContractHolder get() = contractHolder
/**
 * Combined with profileStore, this reaches the contract from an AccountInteractor in two steps.
 */
val ContractHolder.profile: Contract get() = contract
fun Contract.isStub(): Boolean = isStub

/** Puts [item] in place of the first element [predicate] accepts. */
fun <T> ViewUtils.replace(list: MutableList<T>, predicate: (T) -> Boolean, item: T) {
    // indexOfFirst gives -1 when nothing matches, and then the list is left as it was. With
    // duplicates, only the first match is replaced.
    val index = list.indexOfFirst(predicate)
    if (index >= 0) list[index] = item
}

/**
 * The same as replace, kept as a second name.
 */
fun <T> ViewUtils.replaceFirst(list: MutableList<T>, predicate: (T) -> Boolean, item: T) = replace(list, predicate, item)

fun Fragment.showSnackMessage(message: String) = showSnackbar(message)

/** A borderless ripple behind a toolbar button. */
fun View.setupButton() {
    // resolveAttribute with resolveRefs true follows theme references down to a resource id, which
    // becomes the background.
    val value = TypedValue()
    context.theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, value, true)
    setBackgroundResource(value.resourceId)
}

/** Brings each loaded product's quantity to the cart's, redrawing those that change. */
class ProductListCartObserver(private val presenter: ProductListPresenter) : Consumer<Cart> {
    override fun accept(cart: Cart) {
        // map builds a new list of copies, so replacing elements of presenter.products does not
        // disturb this loop. Each pushed item is a new object, and the old element stays
        // unchanged.
        presenter.products.map { it.copy() }.forEach { product ->
            val quantity = cart.items.firstOrNull { it.product.id == product.id }?.quantity ?: 0.0
            // Either field differing triggers the update. For example, quantity 2.0, newQuantity
            // 3.0 and a cart quantity of 2.0 reset newQuantity to 2.0 and redraw the card.
            if (product.quantity != quantity || product.newQuantity != quantity) {
                product.quantity = quantity
                product.newQuantity = quantity
                // CartItemIdMatcher is the predicate that replace uses to choose the element to
                // swap.
                ViewUtils.replace(presenter.products, CartItemIdMatcher(product, this, cart), product)
                // Only products that changed are sent; unchanged ones produce no action.
                presenter.paginator.proceed(Paginator.Action.UpdateItem(product))
            }
        }
    }
}

/** Marks the loaded products that are favourites, redrawing those that change. */
class ProductListFavoritesObserver(private val presenter: ProductListPresenter) : Consumer<List<String>> {
    override fun accept(favorites: List<String>) {
        presenter.products.map { it.copy() }.forEach { product ->
            val isFavorite = favorites.contains(product.id)
            if (product.isFavorite != isFavorite) {
                product.isFavorite = isFavorite
                ViewUtils.replace(presenter.products, SameProductFilterPredicate(product, this, favorites), product)
                presenter.paginator.proceed(Paginator.Action.UpdateItem(product))
            }
        }
    }
}

/** With a contract selected the prices are the contract's: the loaded products hide theirs. */
class ProductListAccountObserver(private val presenter: ProductListPresenter) : Consumer<Contract> {
    override fun accept(contract: Contract) {
        presenter.products.map { it.copy() }.forEach { product ->
            if (product.hasContract != !contract.isStub) {
                product.hasContract = !contract.isStub
                // Matches by id directly, so every copy replaces the loaded product with the same
                // id.
                ViewUtils.replace(presenter.products, { it.id == product.id }, product)
                presenter.paginator.proceed(Paginator.Action.UpdateItem(product))
            }
        }
    }
}

/** The card's star: adds the product to the favourites or takes it out. */
class ProductFavoriteHandler(private val fragment: ProductListFragment) : (ProductShort) -> Unit {
    override fun invoke(product: ProductShort) {
        val presenter = fragment.presenter
        // Only the copy goes on, and neither the interactor nor the error consumer gets the card's
        // own object.
        val productCopy = product.copy()
        // Success does nothing here, and a failure goes to ProductListErrorConsumer together with
        // the same copy.
        presenter.addDisposable(
            presenter.favoriteInteractor.changeFavorite(productCopy)
                .subscribe({}, ProductListErrorConsumer(presenter, productCopy))
        )
    }
}

/**
 * The card's quantity: sends it to the cart. A copy goes, so that when the cart refuses, the
 * rolled-back copy differs from the card and redraws it.
 */
class ProductUpdateQuantityHandler(private val fragment: ProductListFragment) : (ProductShort, Double) -> Unit {
    override fun invoke(product: ProductShort, quantity: Double) {
        val presenter = fragment.presenter
        val productCopy = product.copy()
        // The success callback is empty; a refusal goes to ProductListErrorConsumer with the copy
        // that was sent.
        presenter.addDisposable(
            presenter.cartInteractor.updateItem(productCopy, quantity)
                .subscribe({}, ProductListErrorConsumer(presenter, productCopy))
        )
    }
}

/** The toolbar casts a shadow once the list is scrolled away from its start. */
class ProductListRecyclerListener(private val fragment: ProductListFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // canScrollVertically(-1) is true while content lies above, so the elevation is 8 pixels
        // anywhere but the very top. The 8f is in pixels, not dp.
        fragment.binding.toolbar.elevation = if (recyclerView.canScrollVertically(-1)) 8f else 0f
    }
}

/** A sort chosen in the menu reloads the list from its first page and names itself on the button. */
class SortMenuItemClickListener(private val fragment: ProductListFragment) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Each menu item maps to a sort field, a direction and a label key. Any other id returns
        // false, so the click counts as not handled.
        val (type, direction, key) = when (item.itemId) {
            R.id.sort_title_asc -> Triple(SortConditionType.TITLE, SortDirectionType.ASC, "sort_sortList_title_asc")
            R.id.sort_title_desc -> Triple(SortConditionType.TITLE, SortDirectionType.DESC, "sort_sortList_title_desc")
            R.id.sort_price_asc -> Triple(SortConditionType.PRICE, SortDirectionType.ASC, "sort_sortList_price_asc")
            R.id.sort_price_desc -> Triple(SortConditionType.PRICE, SortDirectionType.DESC, "sort_sortList_price_desc")
            else -> return false
        }
        // The label is looked up by key and set before setSort is called.
        fragment.binding.buttonSorting.text = fragment.resourceManager.getMessage(key)
        fragment.presenter.setSort(type, direction)
        // Returning true marks the click as consumed.
        return true
    }
}
