/*
 * Moxy uses this binder to fill SplashFragment.presenter: it reports one presenter field, gets the
 * presenter for it from the fragment's scope, and then assigns it to the fragment.
 */
package ru.quasalor.market.ui.splash

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.quasalor.market.presentation.splash.SplashPresenter

open class `SplashFragment$$PresentersBinder` : PresenterBinder<SplashFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in SplashFragment>> {
        // Capacity 1 matches the single presenter field the fragment has.
        val presenters = ArrayList<PresenterField<in SplashFragment>>(1)
        presenters.add(PresenterFieldImpl())
        return presenters
    }

    open inner class PresenterFieldImpl : PresenterField<SplashFragment>(
        /* name = */ "presenter",
        null,
        /* type = */ SplashPresenter::class.java
    ) {
        override fun bind(target: SplashFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if Moxy passes any presenter type other than
            // SplashPresenter.
            target.presenter = presenter as SplashPresenter
        }

        /**
         * The presenter comes from the fragment's scope, so it is not created here.
         */
        override fun providePresenter(delegateProvider: SplashFragment): MvpPresenter<*> =
            delegateProvider.scope.getInstance(SplashPresenter::class.java)
    }

}
