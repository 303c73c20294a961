/*
 * Connects the fragment's presenter field to Moxy. The single field entry creates the presenter by
 * taking ProductAddToCartPresenter from the fragment's Toothpick scope, and bind then stores that
 * instance in the fragment's presenter property. The target's scope must already be available when
 * providePresenter runs.
 */
package ru.quasalor.market.ui.catalog.product.addToCart

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.quasalor.market.presentation.catalog.product.addToCart.ProductAddToCartPresenter

class `ProductAddToCartFragment$$PresentersBinder` : PresenterBinder<ProductAddToCartFragment>() {
    override fun getPresenterFields() = listOf<PresenterField<in ProductAddToCartFragment>>(
        PresenterFieldBinding()
    )

    inner class PresenterFieldBinding : PresenterField<ProductAddToCartFragment>("presenter", null, ProductAddToCartPresenter::class.java) {
        override fun bind(target: ProductAddToCartFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as ProductAddToCartPresenter
        }

        override fun providePresenter(target: ProductAddToCartFragment): ProductAddToCartPresenter = target.scope.getInstance(ProductAddToCartPresenter::class.java)
    }
}
