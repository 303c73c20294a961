/*
 * When Moxy's delegate has no presenter kept for the "presenter" tag, it calls providePresenter.
 * Whatever presenter it ends up with, kept or new, is written into the fragment by bind.
 */
package ru.quasalor.market.ui.common.contract

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.quasalor.market.presentation.common.contract.ContractPresenter

/**
 * Tells Moxy that ContractFragment has one presenter field, "presenter", provided by its @ProvidePresenter method.
 */
class `ContractFragment$$PresentersBinder` : PresenterBinder<ContractFragment>() {

    /**
     * A new mutable list holding the one field is built on every call.
     */
    override fun getPresenterFields(): MutableList<PresenterField<in ContractFragment>> =
        mutableListOf(PresenterFieldImpl())

    inner class PresenterFieldImpl : PresenterField<ContractFragment>("presenter", null, ContractPresenter::class.java) {
        override fun bind(target: ContractFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as ContractPresenter
        }

        override fun providePresenter(delegateTarget: ContractFragment): MvpPresenter<*> =
            delegateTarget.providePresenter()
    }
}
