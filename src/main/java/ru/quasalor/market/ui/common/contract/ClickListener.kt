/*
 * Turns clicks on the contract screen into actions chosen by a fixed index, reading the fragment's
 * presenter for its contracts, router and type.
 */
package ru.quasalor.market.ui.common.contract

import android.view.View
import unnamed.AppRouter
import unnamed.ContractScreen.ContractType.BASIC
import unnamed.ContractScreen.ContractType.CONTRACT
import unnamed.ContractScreen.ContractType.PROFILE
import unnamed.MainScreen

// index 0 handles the back button, index 1 applies the selected contract
class ClickListener(val index: Int, val fragment: ContractFragment): View.OnClickListener {
    override fun onClick(v: View?) {
        when(index) {
            0 -> {
                fragment.onBackPressed()
            }
            1 -> {
                val presenter = fragment.presenter
                // Takes the first contract flagged selected; with none selected the holder stays
                // unchanged, but the navigation below still runs.
                presenter.contracts.find { it.selected }?.let {
                    presenter.accountInteractor.contractHolder.select(it)
                }
                when (presenter.type) {
                    CONTRACT -> presenter.router.exit()
                    // BASIC and PROFILE cast the router to AppRouter, which throws
                    // ClassCastException if the presenter holds another router type.
                    BASIC -> (presenter.router as AppRouter).navigateTo(MainScreen())
                    PROFILE -> (presenter.router as AppRouter).exit()
                }
            }
            else -> throw NullPointerException()
        }

    }

}
