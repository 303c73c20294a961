/*
 * Adapts the generated FragmentRegionBinding.bind into a function that the view-binding delegate
 * can take.
 */
package ru.quasalor.market.ui.contacts.region

import android.view.View
import ru.quasalor.market.databinding.FragmentRegionBinding

object RegionBindingFunction : (View) -> FragmentRegionBinding {

    override fun invoke(view: View): FragmentRegionBinding {
        return FragmentRegionBinding.bind(view)
    }
}
