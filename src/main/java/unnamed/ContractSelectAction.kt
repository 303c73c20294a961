package unnamed

import ru.quasalor.market.entity.account.Contract

class ContractSelectAction(private val host: CartMainFragment) : (Contract) -> Unit {
    override fun invoke(item: Contract) {
        val presenter = host.owner.presenter

        // Exactly the contracts sharing item's id end selected; all others are cleared, then
        // republished.
        presenter.contracts.forEach {
            it.selected = it.id == item.id
        }

        presenter.publishContracts()
    }
}
