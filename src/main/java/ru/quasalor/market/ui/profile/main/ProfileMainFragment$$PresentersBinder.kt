/*
 * Describes ProfileMainFragment's only Moxy presenter field, presenter. providePresenter resolves
 * a ProfileMainPresenter from the fragment's Toothpick scope, and bind assigns it to the fragment.
 */
package ru.quasalor.market.ui.profile.main

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.quasalor.market.presentation.profile.main.ProfileMainPresenter

/**
 * Tells Moxy that ProfileMainFragment has one presenter field, "presenter", provided by the fragment's scope.
 */
class `ProfileMainFragment$$PresentersBinder` : PresenterBinder<ProfileMainFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in ProfileMainFragment>> =
        mutableListOf(PresenterFieldImpl())

    inner class PresenterFieldImpl : PresenterField<ProfileMainFragment>("presenter", null, ProfileMainPresenter::class.java) {
        override fun bind(target: ProfileMainFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as ProfileMainPresenter
        }

        // The fragment's scope has to be open when Moxy calls this, since the instance comes from
        // it.
        override fun providePresenter(delegateTarget: ProfileMainFragment): MvpPresenter<*> =
            delegateTarget.scope.getInstance(ProfileMainPresenter::class.java)
    }
}
