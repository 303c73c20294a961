/*
 * Wraps an already inflated promotion detail view in its generated binding so the fragment can
 * reach its views.
 */
package ru.quasalor.market.ui.catalog.promotion.detail

import android.view.View
import ru.quasalor.market.databinding.FragmentPromotionDetailBinding

internal object BindingFactory : (View) -> FragmentPromotionDetailBinding {
    override fun invoke(view: View): FragmentPromotionDetailBinding {
        return FragmentPromotionDetailBinding.bind(view)
    }
}
