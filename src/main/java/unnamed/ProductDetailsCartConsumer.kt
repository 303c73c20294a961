/*
 * Syncs the product detail screen with a new cart snapshot. The viewed product takes its quantity
 * from the matching cart line, or is cleared if it has none. Suggestions are then walked in the
 * same way. A differing cart quantity replaces the entry in the presenter's list, a product
 * missing from the cart with quantity above 0 is reset, and the view is told about each change.
 */
package unnamed

import io.reactivex.functions.Consumer
import ru.quasalor.market.entity.cart.Cart
import ru.quasalor.market.entity.catalog.clearQuantity
import ru.quasalor.market.presentation.catalog.product.detail.ProductDetailsPresenter

class ProductDetailsCartConsumer<T : Any>(private val presenter: ProductDetailsPresenter) : Consumer<T> {
    override fun accept(item: T) {
        // The consumer is generic, but the item is always treated as a Cart; any other type throws
        // here.
        val cart = item as Cart
        val cartProduct = cart.items.firstOrNull { it.product.id == presenter.productShort.id }

        if (cartProduct != null) {
            val cartProductShort = cartProduct.product
            // quantity and newQuantity are both set to the cart amount, so the pending edit
            // matches the confirmed value.
            cartProductShort.quantity = cartProduct.quantity
            cartProductShort.newQuantity = cartProduct.quantity
            presenter.productShort = cartProductShort
            presenter.viewState.showProduct(cartProductShort)
        } else presenter.productShort.let { product ->
            product.clearQuantity()
            presenter.viewState.showProduct(product)
        }

        if (cart.items.isNotEmpty()) {
            // Iterates over copies, so replacing entries in presenter.suggestions does not change
            // the objects being compared.
            presenter.suggestions
                .map { it.copy() }
                .forEach { product ->
                    val cartProduct = cart.items.firstOrNull { cartProduct -> cartProduct.product.id == product.id }
                    if (cartProduct != null) {
                        // Only a differing quantity triggers a replace. For example, 2 in the
                        // suggestion and 3 in the cart replaces the entry, while 3 and 3 leaves it
                        // alone.
                        if (product.quantity != cartProduct.quantity) {
                            ViewUtils.replace(
                                presenter.suggestions,
                                { it.id == product.id },
                                cartProduct.product.apply {
                                    // The cart's product instance is used, but it keeps the
                                    // suggestion's contract, favorite and label values.
                                    hasContract = product.hasContract
                                    isFavorite = product.isFavorite
                                    label = product.label
                                    quantity = cartProduct.quantity
                                    newQuantity = cartProduct.quantity
                                }
                            )
                            presenter.viewState.showSuggestions(presenter.suggestions)
                        }
                    } else {
                        // A suggestion not in the cart is reset only if it still shows a quantity;
                        // the list is shown again either way.
                        if (product.quantity > 0) {
                            ViewUtils.replace(presenter.suggestions, { it.id == product.id }, product.clearQuantity().copy())
                            presenter.viewState.showSuggestions(presenter.suggestions)
                        } else presenter.viewState.showSuggestions(presenter.suggestions)
                    }
                }
        } else presenter.suggestions
            .map { it.copy() }
            .forEach { product ->
                if (product.quantity > 0) {
                    ViewUtils.replace(
                        presenter.suggestions,
                        { it.id == product.id },
                        product.clearQuantity().copy()
                    )
                    presenter.viewState.showSuggestions(presenter.suggestions)
                }
            }
    }
}
