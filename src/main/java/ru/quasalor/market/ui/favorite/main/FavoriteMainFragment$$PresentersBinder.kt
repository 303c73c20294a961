/*
 * Moxy's delegate asks providePresenter for a presenter only when none is kept for the tag. bind
 * then assigns that presenter to the fragment's presenter field.
 */
package ru.quasalor.market.ui.favorite.main

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.quasalor.market.presentation.favorite.FavoriteMainPresenter

/**
 * Tells Moxy that FavoriteMainFragment has one presenter field, "presenter", made in the
 * fragment's scope (the presenter needs the flow's router).
 */
class `FavoriteMainFragment$$PresentersBinder` : PresenterBinder<FavoriteMainFragment>() {

    override fun getPresenterFields(): List<PresenterField<in FavoriteMainFragment>> = listOf(PresenterBinding())

    inner class PresenterBinding : PresenterField<FavoriteMainFragment>("presenter", null, FavoriteMainPresenter::class.java) {
        override fun bind(target: FavoriteMainFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as FavoriteMainPresenter
        }

        // The presenter is resolved from target.scope, so that scope must already exist when Moxy
        // first creates the presenter; the cast in bind relies on this instance.
        override fun providePresenter(target: FavoriteMainFragment): MvpPresenter<*> =
            target.scope.getInstance(FavoriteMainPresenter::class.java)
    }
}
