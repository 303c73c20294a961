/*
 * Presenter that adds one product to the cart. It holds editable copies of the product's quantity
 * and measure unit, both taken from the injected ProductShort. On first attach it shows the
 * quantity the product already has.
 */
package ru.quasalor.market.presentation.catalog.product.addToCart

import javax.inject.Inject

import moxy.InjectViewState

import ru.quasalor.market.entity.catalog.ProductMeasureUnit
import ru.quasalor.market.entity.catalog.ProductShort
import ru.quasalor.market.model.interactor.CartInteractor
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler

import unnamed.ProductAddToCartView

@InjectViewState
class ProductAddToCartPresenter @Inject constructor(
    val productShort: ProductShort,
    val cartInteractor: CartInteractor,
    val errorHandler: ErrorHandler
) : BasePresenter<ProductAddToCartView>() {

    var quantity: Double = productShort.quantity
    var measureUnit: ProductMeasureUnit = productShort.measureUnit

    override fun onFirstViewAttach() {
        // A quantity of zero or below shows nothing, so the view keeps its default; a quantity of
        // 2.0 is shown as "2.0".
        if (productShort.quantity > 0)
            viewState.showQuantity(productShort.quantity.toString())
    }

}
