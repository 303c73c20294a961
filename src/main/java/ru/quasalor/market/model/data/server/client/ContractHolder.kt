/*
 * Tracks the user's contracts and the selected one, saving the selected id and publishing each
 * selection. Until selectContract runs, contract is a stub, which CartHolder reads as having no
 * contract.
 */
package ru.quasalor.market.model.data.server.client

import java.util.Objects
import javax.inject.Inject
import ru.quasalor.market.entity.account.Contract
import ru.quasalor.market.model.data.storage.Prefs
import unnamed.SchedulersProvider
import io.reactivex.subjects.BehaviorSubject

class ContractHolder @Inject constructor(val prefs: Prefs,
                                         val schedulers: SchedulersProvider) {

    val contracts = ArrayList<Contract>()

    val items get() = contracts

    var contract : Contract = Contract.generateStub()

    // Starts out holding a separate stub contract as its current value
    val contractSubject = BehaviorSubject.create<Contract>().also {
        it.onNext(Objects.requireNonNull(Contract.generateStub(), "defaultValue is null"))
    }


    fun selectContract(contract: Contract) {
        // apply writes the preference asynchronously; the field is set before onNext so
        // subscribers reading contract see the new value.
        prefs.authPrefs.edit().putString(prefs.userContractIdKey, contract.id).apply()
        this.contract = contract
        contractSubject.onNext(contract)
    }

    fun select(contract: Contract) = selectContract(contract)


}
