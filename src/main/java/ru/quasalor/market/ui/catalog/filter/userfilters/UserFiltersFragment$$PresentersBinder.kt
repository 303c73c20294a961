/*
 * Tells Moxy how to fill the fragment's one presenter property. The presenter is taken from the
 * fragment's Toothpick scope and then written back into the fragment.
 */
package ru.quasalor.market.ui.catalog.filter.userfilters

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.quasalor.market.presentation.catalog.filter.userfilters.UserFiltersPresenter

class `UserFiltersFragment$$PresentersBinder` : PresenterBinder<UserFiltersFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in UserFiltersFragment>> {
        return mutableListOf(PresenterFieldBinder())
    }

    inner class PresenterFieldBinder : PresenterField<UserFiltersFragment>("presenter", null, UserFiltersPresenter::class.java) {
        override fun bind(delegated: UserFiltersFragment, presenter: MvpPresenter<*>) {
            // The cast assumes Moxy hands back the same UserFiltersPresenter that providePresenter
            // produced.
            delegated.presenter = presenter as UserFiltersPresenter
        }

        override fun providePresenter(delegated: UserFiltersFragment): MvpPresenter<*> {
            // Resolving through the scope makes the presenter see the bindings added in
            // installScopeModules, so the scope must be set up before this is called.
            return delegated.scope.getInstance(UserFiltersPresenter::class.java)
        }
    }
}
