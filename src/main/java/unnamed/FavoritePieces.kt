/*
 * Each class is an RxJava Consumer that holds the favourites presenter and changes its state when
 * a stream emits a cart, a contract, a failed page or a refused quantity. A changed product goes
 * both into presenter.products and to the paginator as UpdateItem, so the stored list and the
 * shown one stay in step.
 */
package unnamed

import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.functions.Consumer
import ru.quasalor.market.entity.account.Contract
import ru.quasalor.market.entity.cart.Cart
import ru.quasalor.market.entity.catalog.ProductShort
import ru.quasalor.market.presentation._global.Paginator
import ru.quasalor.market.presentation.favorite.FavoriteMainPresenter
import ru.quasalor.market.ui.favorite.main.FavoriteMainFragment

// The favourites tab's pieces: the observers that keep the list in step with the cart and the
// contract, the page's mapper and error consumers, and the names the tab's code calls.

fun MutableList<ProductShort>.updateProduct(predicate: (ProductShort) -> Boolean, item: ProductShort) =
    ViewUtils.replaceFirst(this, predicate, item)

/** Brings each listed product's quantity to the cart's, redrawing those that change. */
class FavoriteCartConsumer(private val presenter: FavoriteMainPresenter) : Consumer<Cart> {
    override fun accept(cart: Cart) {
        // Works on copies, which are set back through updateProduct and UpdateItem. Example: the
        // cart holds 2.0 of a product listed with 1.0, so its copy gets 2.0 in both fields; a
        // product missing from the cart gets 0.0.
        presenter.products.map { it.copy() }.forEach { product ->
            val quantity = cart.items.firstOrNull { it.product.id == product.id }?.quantity ?: 0.0
            // newQuantity is checked too, so a pending edit that differs from the cart is reset to
            // the cart's value.
            if (product.quantity != quantity || product.newQuantity != quantity) {
                product.quantity = quantity
                product.newQuantity = quantity
                presenter.products.updateProduct({ it.id == product.id }, product)
                presenter.paginator.proceed(Paginator.Action.UpdateItem(product))
            }
        }
    }
}

/** Another contract means other prices: the list loads again. */
class FavoriteAccountConsumer(private val presenter: FavoriteMainPresenter) : Consumer<Contract> {
    override fun accept(contract: Contract) = presenter.resetPagination()
}

/** A page that failed to load: the paginator shows the error. */
class FavoriteLoadErrorConsumer(private val presenter: FavoriteMainPresenter) : Consumer<Throwable> {
    /**
     * Read when the consumer is made. If resets was 3 then and a reset has since made it 4, the
     * error belongs to an older load and is dropped.
     */
    private val resets = presenter.resets

    override fun accept(throwable: Throwable) {
        if (resets != presenter.resets) return
        presenter.errorHandler.showError(throwable)
        presenter.paginator.process(Paginator.Action.Error(throwable))
    }
}

/** The cart refused a quantity: the card's pending quantity rolls back and the message shows. */
class FavoriteCartErrorConsumer(private val presenter: FavoriteMainPresenter, private val product: ProductShort) :
    Consumer<Throwable> {
    override fun accept(error: Throwable) {
        // The pending quantity goes back to the confirmed one, e.g. 3.0 back to 2.0, before the
        // card is redrawn.
        product.newQuantity = product.quantity
        presenter.paginator.proceed(Paginator.Action.UpdateItem(product))
        presenter.errorHandler.showError(error) { presenter.viewState.showMessage(it) }
    }
}

