/*
 * Connects TransactionsFragment to Moxy. getPresenterFields returns one PresenterBinding; Moxy
 * calls its providePresenter to obtain a TransactionsPresenter, and bind then stores that
 * presenter in the fragment's presenter property.
 */
package ru.quasalor.market.ui.order.transactions

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.quasalor.market.presentation.order.transactions.TransactionsPresenter

/** Gives TransactionsFragment its presenter from the fragment's scope. */
class `TransactionsFragment$$PresentersBinder` : PresenterBinder<TransactionsFragment>() {
    class PresenterBinding : PresenterField<TransactionsFragment>("presenter", null, TransactionsPresenter::class.java) {
        override fun bind(target: TransactionsFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as TransactionsPresenter
        }

        /**
         * The presenter is taken from the fragment's Toothpick scope, so that scope must already
         * be open when Moxy asks for it.
         */
        override fun providePresenter(target: TransactionsFragment): MvpPresenter<*> =
            target.scope.getInstance(TransactionsPresenter::class.java)
    }

    override fun getPresenterFields(): MutableList<PresenterField<in TransactionsFragment>> = mutableListOf(PresenterBinding())
}
