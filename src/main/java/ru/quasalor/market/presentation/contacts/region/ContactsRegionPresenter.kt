/*
 * Shows the contact regions so one can be chosen, with the current region flagged. The presenter
 * keeps its own copies of the interactor's regions and marks the match on first attach. It then
 * hands the view a further copy.
 */
package ru.quasalor.market.presentation.contacts.region

import javax.inject.Inject

import moxy.InjectViewState

import ru.quasalor.market.entity.common.ContactRegion
import ru.quasalor.market.model.interactor.ContactsInteractor
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation._global.BasePresenter

import unnamed.ContactsRegionView
import unnamed.EventBus

@InjectViewState
class ContactsRegionPresenter @Inject constructor(
    val selectedRegion: ContactRegion,
    val interactor: ContactsInteractor,
    val router: EventBus,
    val resourceManager: ResourceManager
) : BasePresenter<ContactsRegionView>() {
    val regions = interactor.regions.map { it.copy() }

    override fun onFirstViewAttach() {
        if (regions.isNotEmpty()) {
            // Matched by id; when no region has that id, none is flagged.
            regions.find { it.id == selectedRegion.id }?.selected = true
        }
        showRegions()
    }

    fun showRegions() {
        viewState.showRegions(regions.map { it.copy() })
    }
}
