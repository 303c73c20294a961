/*
 * Registers a single Moxy field for CatalogMainFragment. Creation is handed to the fragment's own
 * providePresenter, so the fragment decides how the presenter is built, and bind only casts the
 * result to CatalogMainPresenter and assigns it.
 */
package ru.quasalor.market.ui.catalog.main

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.quasalor.market.presentation.catalog.main.CatalogMainPresenter

/**
 * Tells Moxy that CatalogMainFragment has one presenter field, "presenter", made by the
 * fragment's providePresenter.
 */
class `CatalogMainFragment$$PresentersBinder` : PresenterBinder<CatalogMainFragment>() {

    override fun getPresenterFields(): List<PresenterField<in CatalogMainFragment>> = listOf(PresenterBinding())

    inner class PresenterBinding : PresenterField<CatalogMainFragment>("presenter", null, CatalogMainPresenter::class.java) {
        override fun bind(target: CatalogMainFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as CatalogMainPresenter
        }

        override fun providePresenter(target: CatalogMainFragment): MvpPresenter<*> = target.providePresenter()
    }
}
