/*
 * Holds contact regions in a mutable list, plus a subject emitting single ContactRegion values; it
 * has no initial value, so subscribers receive nothing until the first onNext.
 */
package ru.quasalor.market.model.data.server.client

import javax.inject.Inject
import ru.quasalor.market.entity.common.ContactRegion
import unnamed.MainApi
import unnamed.SchedulersProvider
import io.reactivex.subjects.BehaviorSubject

class ContactsHolder @Inject constructor(val api: MainApi,
                                         val authHolder: AuthHolder,
                                         val schedulers: SchedulersProvider) {

    val contactRegions = ArrayList<ContactRegion>()

    val contactRegionsSubject = BehaviorSubject.create<ContactRegion>()

}
