/*
 * Holds the loaded regions, the selected region and a subject for publishing selections.
 */
package ru.quasalor.market.model.data.server.client

import javax.inject.Inject
import ru.quasalor.market.entity.common.Region
import unnamed.SchedulersProvider
import io.reactivex.subjects.BehaviorSubject

class RegionHolder @Inject constructor(val schedulers: SchedulersProvider) {

    val regions = ArrayList<Region>()
    val items get() = regions
    var region : Region? = null
    /**
     * Throws NullPointerException while no region is selected.
     */
    val currentRegion: Region get() = region!!


    val regionSubject = BehaviorSubject.create<Region?>()

}
