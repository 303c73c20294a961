package unnamed

import ru.quasalor.market.entity.common.Region

class RegionSelectLambda(private val owner: CartMainFragment) : (Region) -> Unit {
    override fun invoke(region: Region) {
        owner.outer.presenter.run {
            // Only regions whose id matches are selected; all others are cleared before
            // publishing.
            regions.forEach { reg: Region -> reg.isSelected = reg.id == region.id }
            publishRegions()
        }
    }
}
