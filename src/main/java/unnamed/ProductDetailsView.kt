/*
 * Contract between the product card presenter and its screen. Each default near the end only
 * forwards to one declared method, so a call made on the view state is recorded under that
 * method's command.
 */
package unnamed

import moxy.MvpView
import ru.quasalor.market.entity.catalog.ProductFull
import ru.quasalor.market.entity.catalog.ProductShort

/**
 * A product's card. The presenter and its consumers call some of these under other names, which
 * are kept below as defaults.
 */
interface ProductDetailsView : MvpView {
    fun showProductFull(productFull: ProductFull)

    fun showSuggestions(list: List<ProductShort>)

    fun hideSuggestions()

    /** The add-to-cart button, or the quantity control once the product is in the cart. */
    fun showProductQuantity(productShort: ProductShort)

    fun setFavorite(isFavorite: Boolean)

    fun showFavoriteProgress(isVisible: Boolean)

    fun showFullProductError(isVisible: Boolean)

    fun showFullProductProgress(isVisible: Boolean)

    fun showMessage(message: String)

    fun showAddToCartDialog(productShort: ProductShort, productFull: ProductFull)

    /** Leaves the screen (back); the presenter never calls it. */
    fun cancelLoading() = Unit

    /**
     * setError and setLoading map to the full product's error screen and progress.
     */
    fun setError(isVisible: Boolean) = showFullProductError(isVisible)

    fun setLoading(isVisible: Boolean) = showFullProductProgress(isVisible)

    /**
     * showEmpty only hides the suggestions.
     */
    fun showEmpty() = hideSuggestions()

    fun showProductDetails(productShort: ProductShort, productFull: ProductFull) = showAddToCartDialog(productShort, productFull)

    /**
     * showProduct and updateProduct both redraw the add-to-cart button or quantity control for the
     * given product.
     */
    fun showProduct(productShort: ProductShort) = showProductQuantity(productShort)

    fun updateProduct(productShort: ProductShort) = showProductQuantity(productShort)

    fun showError(message: String) = showMessage(message)
}
