package ru.quasalor.market.model.data.server.client

import javax.inject.Inject
import ru.quasalor.market.entity.common.ContactRegion
import unnamed.RpcApi2
import unnamed.Schedulers
import unnamed.y12

class ContactsHolder @Inject constructor(private val api: RpcApi2,
                                         private val authHolder: AuthHolder,
                                         private val schedulers: Schedulers) {

    private val contactRegions = ArrayList<ContactRegion>()

    /**
     * Emits single ContactRegion values, while the list holds the full collection.
     */
    private val contactRegionsSubject = y12<ContactRegion>()

}
