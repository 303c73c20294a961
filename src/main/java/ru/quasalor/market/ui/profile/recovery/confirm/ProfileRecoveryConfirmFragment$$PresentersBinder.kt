/*
 * Registers ProfileRecoveryConfirmFragment's single Moxy presenter field, presenter. Moxy calls
 * providePresenter, which hands the job to the fragment's own method, and bind then stores the
 * returned instance in the fragment's property.
 */
package ru.quasalor.market.ui.profile.recovery.confirm

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.quasalor.market.presentation.profile.recovery.confirm.ProfileRecoveryConfirmPresenter

/**
 * Tells Moxy that ProfileRecoveryConfirmFragment has one presenter field, "presenter", provided by its @ProvidePresenter method.
 */
class `ProfileRecoveryConfirmFragment$$PresentersBinder` : PresenterBinder<ProfileRecoveryConfirmFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in ProfileRecoveryConfirmFragment>> =
        mutableListOf(PresenterFieldImpl())

    inner class PresenterFieldImpl : PresenterField<ProfileRecoveryConfirmFragment>("presenter", null, ProfileRecoveryConfirmPresenter::class.java) {
        override fun bind(target: ProfileRecoveryConfirmFragment, presenter: MvpPresenter<*>) {
            // Casting to ProfileRecoveryConfirmPresenter throws ClassCastException if another
            // presenter type arrives.
            target.presenter = presenter as ProfileRecoveryConfirmPresenter
        }

        // Whatever the fragment's providePresenter returns is used as is.
        override fun providePresenter(delegateTarget: ProfileRecoveryConfirmFragment): MvpPresenter<*> =
            delegateTarget.providePresenter()
    }
}
