package ru.quasalor.market.model.data.server.client

import javax.inject.Inject
import ru.quasalor.market.entity.common.Region
import unnamed.Schedulers
import unnamed.y12

class RegionHolder @Inject constructor(private val schedulers: Schedulers) {

    private val regions = ArrayList<Region>()
    /**
     * Starts null and is set apart from the regions list.
     */
    var region : Region? = null


    private val regionSubject = y12<Region?>()

}
