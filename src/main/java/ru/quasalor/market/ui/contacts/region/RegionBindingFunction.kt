package ru.quasalor.market.ui.contacts.region

import android.view.View
import unnamed.FragmentRegionBinding

object RegionBindingFunction : (View) -> FragmentRegionBinding {

    /**
     * This adapts FragmentRegionBinding.bind to the function shape ViewUtils.viewBinding takes.
     */
    override fun invoke(p1: View): FragmentRegionBinding {
        return FragmentRegionBinding.bind(p1)
    }
}
