/*
 * Supplies Moxy with the one presenter field of ProductDetailsFragment, named "presenter".
 * providePresenter takes the ProductDetailsPresenter from the fragment's Toothpick scope, and bind
 * casts it and stores it on the fragment.
 */
package ru.quasalor.market.ui.catalog.product.detail

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

import ru.quasalor.market.presentation.catalog.product.detail.ProductDetailsPresenter

class `ProductDetailsFragment$$PresentersBinder` : PresenterBinder<ProductDetailsFragment>() {
    override fun getPresenterFields() =
        mutableListOf<PresenterField<in ProductDetailsFragment>>().apply {

            add(object : PresenterField<ProductDetailsFragment>(
                "presenter",
                null,
                ProductDetailsPresenter::class.java
            ) {
                override fun bind(delegated: ProductDetailsFragment, presenter: MvpPresenter<*>) {
                    delegated.presenter = presenter as ProductDetailsPresenter
                }

                override fun providePresenter(delegated: ProductDetailsFragment): MvpPresenter<*> {
                    // The presenter comes from the scope rather than being built here, so bindings
                    // that bindScopeModules installs into that scope are available when it is
                    // created.
                    return delegated.scope.getInstance(ProductDetailsPresenter::class.java)
                }

            })

        }
}
