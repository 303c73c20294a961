/*
 * Gives Moxy SearchMainFragment's single presenter field as a list of one PresenterBinding.
 * providePresenter looks the presenter up in the fragment's scope, and bind assigns it to the
 * fragment's presenter property.
 */
package ru.quasalor.market.ui.search

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.quasalor.market.presentation.search.SearchMainPresenter

/**
 * Tells Moxy that SearchMainFragment has one presenter field, "presenter", made in the fragment's
 * scope (the presenter needs the flow's router).
 */
class `SearchMainFragment$$PresentersBinder` : PresenterBinder<SearchMainFragment>() {

    override fun getPresenterFields(): List<PresenterField<in SearchMainFragment>> = listOf(PresenterBinding())

    inner class PresenterBinding : PresenterField<SearchMainFragment>("presenter", null, SearchMainPresenter::class.java) {
        override fun bind(target: SearchMainFragment, presenter: MvpPresenter<*>) {
            // Throws ClassCastException if the supplied presenter is not a SearchMainPresenter.
            target.presenter = presenter as SearchMainPresenter
        }

        override fun providePresenter(target: SearchMainFragment): MvpPresenter<*> =
            target.scope.getInstance(SearchMainPresenter::class.java)
    }
}
