/*
 * Marks the tapped contract as selected in the fragment's presenter, then republishes the contract
 * list.
 */
package unnamed

import ru.quasalor.market.entity.account.Contract
import ru.quasalor.market.ui.common.contract.ContractFragment

class ContractSelectAction(private val host: ContractFragment) : (Contract) -> Unit {
    override fun invoke(item: Contract) {
        val presenter = host.presenter

        // Every contract is rewritten, so any earlier selection is cleared.
        presenter.contracts.forEach {
            it.selected = it.id == item.id
        }

        presenter.publishContracts()
    }
}
