/*
 * Builds the binding for the promotion product list layout. It looks up six child views by id, and
 * each lookup runs only if the one before it found a view. The first missing view ends the search,
 * and its resource name goes into a NullPointerException. When all six are found, the root is cast
 * to CoordinatorLayout and returned with them. One shared instance serves as the factory that the
 * fragment passes to viewBinding.
 */
package ru.quasalor.market.ui.catalog.promotion.list.products

import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.google.android.material.appbar.AppBarLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout

import ru.quasalor.market.R
import ru.quasalor.market.ui._global.view.custom.PaginalRenderView

import unnamed.FragmentProductInPromoListBinding

class ViewBindingFactory : (View) -> FragmentProductInPromoListBinding {

    /**
     * id is reassigned before each lookup, so at any return or throw it holds the last id tried.
     */
    override fun invoke(view: View): FragmentProductInPromoListBinding {
        // Holds the id of the view being looked up so a missing one can be reported
        var id = R.id.app_bar
        val appBar = view.findViewById<AppBarLayout>(id)
        if (appBar != null) {
            id = R.id.button_back
            val buttonBack = view.findViewById<AppCompatImageView>(id)
            if (buttonBack != null) {
                id = R.id.button_filter_by_parameters
                val buttonFilterByParameters = view.findViewById<AppCompatTextView>(id)
                if (buttonFilterByParameters != null) {
                    id = R.id.render_view
                    val renderView = view.findViewById<PaginalRenderView>(id)
                    if (renderView != null) {
                        id = R.id.text_subtitle
                        val textSubtitle = view.findViewById<AppCompatTextView>(id)
                        if (textSubtitle != null) {
                            id = R.id.text_title
                            val textTitle = view.findViewById<AppCompatTextView>(id)
                            if (textTitle != null) {
                                // If the layout root is not a CoordinatorLayout, this cast throws
                                // ClassCastException.
                                return FragmentProductInPromoListBinding(
                                    view as CoordinatorLayout,
                                    appBar, buttonBack, buttonFilterByParameters, renderView, textSubtitle, textTitle
                                )
                            }
                        }
                    }
                }
            }
        }
        // This line is reached only when a lookup returned null. For example, if render_view is
        // missing, the lookups for app_bar, button_back and button_filter_by_parameters succeed,
        // id ends as R.id.render_view, and the message names that resource.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        /**
         * The factory holds no state, so one instance can be shared.
         */
        val instance = ViewBindingFactory()
    }

}
