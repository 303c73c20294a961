/*
 * Gives Moxy a single PresenterField that fills ApplicationActivity.presenter. providePresenter
 * fetches an ApplicationPresenter from the scope named "app scope", and bind casts it back and
 * stores it on the activity.
 */
package ru.quasalor.market.ui

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.quasalor.market.presentation.ApplicationPresenter
import toothpick.Toothpick

/**
 * Tells Moxy that ApplicationActivity has one presenter field, taken from the app scope.
 */
class `ApplicationActivity$$PresentersBinder` : PresenterBinder<ApplicationActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<in ApplicationActivity>> =
        arrayListOf(PresenterFieldImpl())

    inner class PresenterFieldImpl : PresenterField<ApplicationActivity>("presenter", null, ApplicationPresenter::class.java) {
        override fun bind(target: ApplicationActivity, presenter: MvpPresenter<*>) {
            target.presenter = presenter as ApplicationPresenter
        }

        // openScope returns the already open scope of that name, or opens one if there is none.
        // The presenter therefore comes from the same scope the activity injects itself from in
        // onCreate.
        override fun providePresenter(delegated: ApplicationActivity): MvpPresenter<*> =
            Toothpick.openScope("app scope").getInstance(ApplicationPresenter::class.java)
    }
}
