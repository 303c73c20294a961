/*
 * Gives Moxy SearchListFragment's one presenter field through a single PresenterBinding.
 * providePresenter defers to the fragment, and bind stores the result in the fragment's presenter
 * property.
 */
package ru.quasalor.market.ui.search.list

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.quasalor.market.presentation.search.list.SearchListPresenter

/**
 * Tells Moxy that SearchListFragment has one presenter field, "presenter", made by the fragment's
 * providePresenter from its scope (which holds the query).
 */
class `SearchListFragment$$PresentersBinder` : PresenterBinder<SearchListFragment>() {

    override fun getPresenterFields(): List<PresenterField<in SearchListFragment>> = listOf(PresenterBinding())

    inner class PresenterBinding : PresenterField<SearchListFragment>("presenter", null, SearchListPresenter::class.java) {
        override fun bind(target: SearchListFragment, presenter: MvpPresenter<*>) {
            // Any presenter other than a SearchListPresenter fails this cast with
            // ClassCastException.
            target.presenter = presenter as SearchListPresenter
        }

        override fun providePresenter(target: SearchListFragment): MvpPresenter<*> = target.providePresenter()
    }
}
