/*
 * Loads contacts with the "GetContacts" RPC, taking the API, token and schedulers from
 * ContactsHolder, and exposes the holder's region list and region stream. RpcSuccessCheck sees the
 * raw response before ContactsResponseMapper maps it. ContactsRegionConsumer then receives the
 * mapped value together with the holder.
 */
package ru.quasalor.market.model.interactor

import javax.inject.Inject
import ru.quasalor.market.entity.LsrRpcRequest
import ru.quasalor.market.entity.common.ContactRegion
import ru.quasalor.market.model.data.server.client.ContactsHolder
import unnamed.ContactsRegionConsumer
import unnamed.ContactsResponseMapper
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.internal.operators.completable.CompletableFromSingle
import unnamed.RpcSuccessCheck
import unnamed.SchedulersProvider

class ContactsInteractor @Inject constructor(
    val contactsHolder: ContactsHolder,
    private val schedulers: SchedulersProvider
){
    /**
     * Read once at construction; if the holder later assigns another list to contactRegions, this
     * property keeps the old one.
     */
    val regions: List<ContactRegion> = contactsHolder.contactRegions

    fun loadContacts(): Completable {
        val holder = contactsHolder
        return CompletableFromSingle(holder.api.rpcRequest(
                LsrRpcRequest(
                        "GetContacts"
                        , headers = mapOf("Authorization" to "Bearer " + holder.authHolder.token)
                )
        ).doOnSuccess(RpcSuccessCheck).map(ContactsResponseMapper)
                .doOnSuccess(ContactsRegionConsumer(holder)))
                .subscribeOn(holder.schedulers.io())
                .observeOn(holder.schedulers.ui())
    }

    /**
     * With two subscribeOn calls, the one nearest the subject decides the subscription thread,
     * while the last observeOn sets the delivery thread.
     */
    fun observeRegions(): Observable<ContactRegion> =
            contactsHolder.contactRegionsSubject
                    .subscribeOn(contactsHolder.schedulers.io())
                    .observeOn(contactsHolder.schedulers.ui())
                    .subscribeOn(schedulers.io())
                    .observeOn(schedulers.ui())
}
