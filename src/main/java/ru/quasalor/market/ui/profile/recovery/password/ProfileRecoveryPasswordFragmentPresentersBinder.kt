/*
 * Lets Moxy fill the fragment's single @InjectPresenter field, registered under the name
 * "presenter" with a null tag. The instance is not constructed here but taken from the fragment's
 * Toothpick scope, where installScope has already placed the phone binding. bind then writes it
 * into the lateinit field.
 */
package ru.quasalor.market.ui.profile.recovery.password

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.quasalor.market.presentation.profile.recovery.password.ProfileRecoveryPasswordPresenter

open class `ProfileRecoveryPasswordFragment$$PresentersBinder` : PresenterBinder<ProfileRecoveryPasswordFragment>() {
    open inner class PresenterFieldBinding : PresenterField<ProfileRecoveryPasswordFragment>(
        "presenter",
        null,
        ProfileRecoveryPasswordPresenter::class.java,
    ) {
        override fun bind(
            target: ProfileRecoveryPasswordFragment,
            presenter: MvpPresenter<*>,
        ) {
            // The cast assumes Moxy passes back the instance that providePresenter returned.
            target.presenter = presenter as ProfileRecoveryPasswordPresenter
        }

        override fun providePresenter(delegateTarget: ProfileRecoveryPasswordFragment): MvpPresenter<*> =
            delegateTarget.scope.getInstance(ProfileRecoveryPasswordPresenter::class.java)
    }

    override fun getPresenterFields() = mutableListOf<PresenterField<in ProfileRecoveryPasswordFragment>>(PresenterFieldBinding())
}
