/*
 * Supplies Moxy with the single presenter field of SignRecoveryPasswordFragment. providePresenter
 * takes the presenter from the fragment's Toothpick scope, and bind writes it into the fragment's
 * presenter property.
 */
package ru.quasalor.market.ui.sign.recovery.password

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.quasalor.market.presentation.sign.recovery.password.SignRecoveryPasswordPresenter

class `SignRecoveryPasswordFragment$$PresentersBinder` : PresenterBinder<SignRecoveryPasswordFragment>() {

    inner class PresenterFieldBinding : PresenterField<SignRecoveryPasswordFragment>(
        "presenter",
        null,
        SignRecoveryPasswordPresenter::class.java
    ) {

        override fun bind(target: SignRecoveryPasswordFragment, presenter: MvpPresenter<*>) {
            // A presenter of any other type fails here with ClassCastException.
            target.presenter = presenter as SignRecoveryPasswordPresenter
        }

        override fun providePresenter(target: SignRecoveryPasswordFragment): MvpPresenter<*> {
            // The scope must already be able to build the presenter, including the phone String
            // bound in installModules.
            val instance = target
                .scope
                .getInstance(SignRecoveryPasswordPresenter::class.java)
            return instance as SignRecoveryPasswordPresenter
        }
    }

    override fun getPresenterFields(): List<PresenterField<in SignRecoveryPasswordFragment>> {
        return ArrayList<PresenterField<in SignRecoveryPasswordFragment>>(1).apply {
            add(PresenterFieldBinding())
        }
    }
}
