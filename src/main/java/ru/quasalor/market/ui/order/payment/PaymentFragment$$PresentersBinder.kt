/*
 * Moxy's delegate calls providePresenter when no presenter is kept under the "presenter" tag. bind
 * then writes it into PaymentFragment.presenter, which finishPayment later uses to exit.
 */
package ru.quasalor.market.ui.order.payment

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.quasalor.market.presentation.order.payment.PaymentPresenter

/** Gives PaymentFragment its presenter from the fragment's scope, where the page's address is bound. */
class `PaymentFragment$$PresentersBinder` : PresenterBinder<PaymentFragment>() {
    class PresenterBinding : PresenterField<PaymentFragment>("presenter", null, PaymentPresenter::class.java) {
        override fun bind(target: PaymentFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as PaymentPresenter
        }

        /**
         * The scope must already carry the String binding from PaymentFragment.installModules when
         * this runs.
         */
        override fun providePresenter(target: PaymentFragment): MvpPresenter<*> =
            target.scope.getInstance(PaymentPresenter::class.java)
    }

    override fun getPresenterFields(): MutableList<PresenterField<in PaymentFragment>> = mutableListOf(PresenterBinding())
}
