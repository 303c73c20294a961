/*
 * Moxy view contracts for the contacts list and map, the region picker, and the contract picker.
 * The annotations choose which calls their view states keep for replay: lists and regions are
 * kept, with the last one winning; messages and back navigation run once.
 */
package unnamed

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.quasalor.market.entity.account.Contract
import ru.quasalor.market.entity.common.Contact
import ru.quasalor.market.entity.common.ContactRegion


// The views of the contacts screens and of the region and contract pickers.

/** The offices of one region, or the placeholder when it has none. */
interface ContactsListView : MvpView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showRegion(contactRegion: ContactRegion)
}

/** One pin per office of the region. */
interface ContactsMapView : MvpView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showContacts(items: List<Contact>)
}

/**
 * The region picker: its list of regions is replayed on reattach, while a message or a goBack
 * reaches the view only once.
 */
interface ContactsRegionView : MvpView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showRegions(items: List<ContactRegion>)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goBack()
}

/**
 * The contract picker. Only setContracts is recorded by the view state, and showContracts forwards
 * to it.
 */
interface ContractView : MvpView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setContracts(items: List<Contract>)

    /**
     * Forwarding keeps the call under setContracts' strategy, so the newest contract list is what
     * a reattached view receives.
     */
    fun showContracts(items: List<Contract>) = setContracts(items)
}
