/*
 * Wraps an already inflated promotion list view in its generated binding so the fragment can reach
 * its views.
 */
package ru.quasalor.market.ui.catalog.promotion.list

import android.view.View
import ru.quasalor.market.databinding.FragmentPromotionListBinding

internal object BindingFactory : (View) -> FragmentPromotionListBinding {
    override fun invoke(view: View): FragmentPromotionListBinding {
        return FragmentPromotionListBinding.bind(view)
    }
}
