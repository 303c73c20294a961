/*
 * Lists one Moxy PresenterField for ProductListFragment. Moxy calls providePresenter, which leaves
 * creation to the fragment, and then bind, which casts the presenter to ProductListPresenter and
 * writes it to the fragment's presenter property. A presenter of any other type makes that cast
 * throw.
 */
package ru.quasalor.market.ui.catalog.product.list

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.quasalor.market.presentation.catalog.product.list.ProductListPresenter

/**
 * Tells Moxy that ProductListFragment has one presenter field, "presenter", made by the fragment's
 * providePresenter from its scope.
 */
class `ProductListFragment$$PresentersBinder` : PresenterBinder<ProductListFragment>() {

    override fun getPresenterFields(): List<PresenterField<in ProductListFragment>> = listOf(PresenterBinding())

    inner class PresenterBinding : PresenterField<ProductListFragment>("presenter", null, ProductListPresenter::class.java) {
        override fun bind(target: ProductListFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as ProductListPresenter
        }

        override fun providePresenter(target: ProductListFragment): MvpPresenter<*> = target.providePresenter()
    }
}
