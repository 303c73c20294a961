/*
 * Loads and saves the signed-in user's account and contract list through the RPC api. Each call
 * sends a bearer token from authHolder, runs RpcSuccessCheck on the reply and maps it with a
 * nested mapper. The result is stored as a side effect, and observers get it through
 * accountSubject, contractHolder or regionHolder, since the returned Completable carries no value.
 * Work is subscribed on the io scheduler and completes on the ui scheduler.
 */
package ru.quasalor.market.model.interactor

import com.google.gson.reflect.TypeToken
import io.reactivex.Completable
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import ru.quasalor.market.entity.LsrRpcRequest
import ru.quasalor.market.entity.LsrRpcResponse
import ru.quasalor.market.entity.account.Account
import ru.quasalor.market.entity.account.Contract
import ru.quasalor.market.entity.account.changeemail.StartChangingAccountEmailRequest
import ru.quasalor.market.entity.common.Region
import ru.quasalor.market.entity.mutate
import ru.quasalor.market.entity.mutateList
import ru.quasalor.market.entity.sign.recovery.RecoverySession
import ru.quasalor.market.model.data.server.client.AuthHolder
import ru.quasalor.market.model.data.server.client.ContractHolder
import ru.quasalor.market.model.data.server.client.RegionHolder
import unnamed.MainApi
import unnamed.RpcSuccessCheck
import unnamed.SchedulersProvider

/**
 * Request args and headers are built when a method is called, not when its Completable is
 * subscribed, so the token sent is the one authHolder held at call time.
 */
class AccountInteractor @Inject constructor(
    private val commonInteractor: CommonInteractor,
    val api: MainApi,
    val authHolder: AuthHolder,
    val contractHolder: ContractHolder,
    val regionHolder: RegionHolder,
    val schedulers: SchedulersProvider
) {
    /**
     * Holds no value until the first successful fetch or save. After that, each new subscriber
     * gets the latest Account at once.
     */
    val accountSubject = BehaviorSubject.create<Account>()
    /**
     * Reading this before fetchAccount or saveAccountData has succeeded throws
     * UninitializedPropertyAccessException.
     */
    lateinit var account: Account
    var recoverySession: RecoverySession? = null
    var emailChangeRequest: StartChangingAccountEmailRequest? = null

    fun fetchAccount(): Completable =
        api.rpcRequest(
            request = LsrRpcRequest(
                id = "GetAccountData",
                args = mapOf("countryCode" to commonInteractor.countryCode),
                headers = mapOf("Authorization" to "Bearer ${authHolder.token}")
            )
        )
            .doOnSuccess(RpcSuccessCheck)
            .map(AccountMapper)
            .doOnSuccess {
                account = it
                accountSubject.onNext(account)
                regionHolder.region = account.region
                // A null region makes !! throw. That fails the Completable after account,
                // accountSubject and regionHolder.region have already been set.
                regionHolder.regionSubject.onNext(account.region!!)
            }
            .ignoreElement()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())

    val session: AuthHolder get() = authHolder

    fun loadAccount(): Completable = fetchAccount()

    fun fetchContracts(): Completable =
        api.rpcRequest(
            request = LsrRpcRequest(
                id = "GetObjectList",
                args = mapOf("type" to "Contract"),
                headers = mapOf("Authorization" to "Bearer ${authHolder.token}")
            )
        )
            .doOnSuccess(RpcSuccessCheck)
            .map(ContractListMapper)
            .doOnSuccess { contracts ->
                contractHolder.contracts.apply {
                    // The list is rebuilt on each call, with a stub at index 0 followed by the
                    // server contracts in response order.
                    clear()
                    add(Contract.generateStub())
                    addAll(contracts)
                }
                // Выбирается сохранённый контракт, иначе заглушка
                val prefs = contractHolder.prefs
                // The saved contract id is read from the auth prefs. If no id is stored or none
                // matches, a newly generated stub is selected.
                contractHolder.selectContract(
                    (contracts.firstOrNull {
                        it.id == prefs.authPrefs.getString(prefs.userContractIdKey, null)
                    } ?: Contract.generateStub())
                )
            }
            .ignoreElement()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())

    fun observeContract(): io.reactivex.Observable<Contract> =
        contractHolder.contractSubject
            .subscribeOn(contractHolder.schedulers.io())
            .observeOn(contractHolder.schedulers.ui())

    fun observeRegion(): io.reactivex.Observable<Region> =
        regionHolder.regionSubject
            .subscribeOn(regionHolder.schedulers.io())
            .observeOn(regionHolder.schedulers.ui())

    /**
     * After the save succeeds, GetAccountData is called twice in turn. The first reply is passed
     * on but not read, so only the RU reply is checked and becomes the new account. Unlike
     * fetchAccount, this does not update regionHolder.
     */
    fun saveAccountData(
        firstName: String?,
        lastName: String?,
        patronymic: String?,
        region: Region?
    ): Completable =
        api.rpcRequest(
            request = LsrRpcRequest(
                id = "SaveAccountData",
                args = mutableMapOf<String, String>().apply {
                    // Only non-null values go into args, so when all are null SaveAccountData gets
                    // an empty map. A region whose id is null is also left out.
                    firstName?.let {
                        put("firstName", it)
                    }
                    lastName?.let {
                        put("lastName", it)
                    }
                    patronymic?.let {
                        put("patronymic", it)
                    }
                    region?.id?.let {
                        put("regionId", it)
                    }
                },
                headers = mapOf("Authorization" to "Bearer ${authHolder.token}")
            )
        )
            .doOnSuccess(RpcSuccessCheck)
            .flatMap(AccountRequestFunction(0, this))
            .flatMap(AccountRequestFunction(1, this))
            .doOnSuccess(RpcSuccessCheck)
            .map(AccountUpdateMapper)
            .doOnSuccess {
                account = it
                accountSubject.onNext(account)
            }
            .ignoreElement()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())

    // 0 — GetAccountData без аргументов, 1 — GetAccountData с countryCode = RU
    private class AccountRequestFunction(
        private val index: Int,
        private val interactor: AccountInteractor
    ) : Function<LsrRpcResponse, SingleSource<LsrRpcResponse>> {
        // The incoming response is ignored, and index only chooses which request to send. Any
        // index other than 0 or 1 throws.
        override fun apply(resp: LsrRpcResponse): SingleSource<LsrRpcResponse> = when (index) {
            0 -> interactor.api.rpcRequest(
                LsrRpcRequest(
                    id = "GetAccountData",
                    headers = mapOf("Authorization" to "Bearer ${interactor.authHolder.token}")
                )
            )
            1 -> interactor.api.rpcRequest(
                request = LsrRpcRequest(
                    id = "GetAccountData",
                    args = mapOf("countryCode" to "RU"),
                    headers = mapOf("Authorization" to "Bearer ${interactor.authHolder.token}")

                )
            )
            else -> throw NullPointerException()
        }
    }


    object AccountMapper : Function<LsrRpcResponse, Account> {
        override fun apply(response: LsrRpcResponse): Account =
            response.mutate(object : TypeToken<Account>() {}.type)
    }

    object AccountUpdateMapper : Function<LsrRpcResponse, Account> {
        override fun apply(response: LsrRpcResponse): Account =
            response.mutate(object : TypeToken<Account>() {}.type)
    }

    /**
     * Gets the contract list by passing "items" and the List<Contract> type token to mutateList.
     */
    object ContractListMapper : Function<LsrRpcResponse, List<Contract>> {
        override fun apply(response: LsrRpcResponse): List<Contract> {
            return response.mutateList(object : TypeToken<List<Contract>>() {}.type, "items")
        }
    }
}
