/*
 * Turns each emitted Region into the CompletableSource from presenter.cartInteractor.loadCart();
 * the region's value is ignored, and only its arrival matters.
 */
package unnamed

import io.reactivex.CompletableSource
import io.reactivex.functions.Function
import ru.quasalor.market.entity.common.Region
import ru.quasalor.market.presentation.cart.main.CartMainPresenter

class CartMainRegionMapper(
        private val presenter: CartMainPresenter
) : Function<Region, CompletableSource> {
    override fun apply(t: Region): CompletableSource {
        return presenter.cartInteractor.loadCart()
    }
}
