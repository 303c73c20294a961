/*
 * Lets the user choose one region from the list held by CommonInteractor. The presenter copies the
 * regions at construction and keeps selection state only on those copies. On first attach it marks
 * the region already stored in the REGION filter holder, or the first region if the holder is
 * empty. After each change it republishes a fresh copy of the list to the view.
 */
package ru.quasalor.market.presentation.common.region

import javax.inject.Inject
import moxy.InjectViewState
import ru.quasalor.market.di.REGION
import ru.quasalor.market.entity.common.Region
import ru.quasalor.market.model.interactor.AccountInteractor
import ru.quasalor.market.model.interactor.CommonInteractor
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler
import unnamed.AppRouter
import unnamed.ProductFilterHolder
import unnamed.RegionScreen
import unnamed.RegionView
import unnamed.isSelected

@InjectViewState
class RegionPresenter @Inject constructor(
    @REGION val region: ProductFilterHolder<Region>,
    val type: RegionScreen.RegionType,
    commonInteractor: CommonInteractor,
    val accountInteractor: AccountInteractor,
    val router: AppRouter,
    val resourceManager: ResourceManager,
    val errorHandler: ErrorHandler
) : BasePresenter<RegionView>() {

    // Copies, so that selection changes do not touch the interactor's regions
    val regions: List<Region> = commonInteractor.regionHolder.items.map { it.copy() }

    /**
     * A second copy goes to the view, so nothing the view does with the list can alter the
     * selection kept here.
     */
    fun publishRegions() {
        val list = regions.map { it.copy() }
        viewState.showRegions(list)
    }

    /**
     * The isNotEmpty guard keeps regions.first() from throwing on an empty list. For example, with
     * ids 4, 7, 9 and a stored region 7, only 7 is marked; with no stored region, 4 is marked.
     */
    override fun onFirstViewAttach() {
        if (regions.isNotEmpty()) {
            if (region.hasValue()) {
                regions.firstOrNull { it.id == region.value.id }?.selected = true
            } else {
                regions.first().selected = true
            }
        }
        publishRegions()
    }

    /**
     * Leaves exactly the regions whose id equals the chosen one selected and clears all others.
     * For example, choosing id 9 from 4, 7, 9 marks only 9. The injected filter holder is not
     * updated here.
     */
    fun onRegionSelect(region: Region) {
        regions.forEach { it.isSelected = it.id == region.id }
        publishRegions()
    }
}
