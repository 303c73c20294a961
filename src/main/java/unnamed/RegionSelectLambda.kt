package unnamed

import ru.quasalor.market.entity.common.Region

/** A tap on a region of the picker's list (RegionPresenter.onRegionSelect). */
interface RegionSelectLambda : (Region) -> Unit {
    fun onRegionSelected(region: Region)

    override fun invoke(region: Region) = onRegionSelected(region)
}
