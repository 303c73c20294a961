/*
 * Builds the binding for the subcategory layout. It looks up nine child views by id, and each
 * lookup runs only if the one before it found a view. The first missing view ends the search, and
 * its resource name goes into a NullPointerException. When all nine are found, the root is cast to
 * CoordinatorLayout and returned with them in the binding's constructor order. One shared instance
 * serves as the factory for viewBinding.
 */
package ru.quasalor.market.ui.catalog.subcategory

import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout

import ru.quasalor.market.R

import unnamed.FragmentCatalogSubcategoryBinding

class ViewBindingFactory : (View) -> FragmentCatalogSubcategoryBinding {

    /**
     * id is reassigned before each lookup, so at any return or throw it holds the last id tried.
     */
    override fun invoke(view: View): FragmentCatalogSubcategoryBinding {
        // Holds the id of the view being looked up so a missing one can be reported
        var id = R.id.button_back
        val buttonBack = view.findViewById<AppCompatImageView>(id)
        if (buttonBack != null) {
            id = R.id.button_filter_by_parameters
            val buttonFilterByParameters = view.findViewById<AppCompatTextView>(id)
            if (buttonFilterByParameters != null) {
                id = R.id.button_filter
                val buttonFilter = view.findViewById<AppCompatImageView>(id)
                if (buttonFilter != null) {
                    id = R.id.filters_layout
                    val filtersLayout = view.findViewById<FrameLayout>(id)
                    if (filtersLayout != null) {
                        id = R.id.recyclerView
                        val recyclerView = view.findViewById<RecyclerView>(id)
                        if (recyclerView != null) {
                            id = R.id.text_subtitle
                            val textSubtitle = view.findViewById<AppCompatTextView>(id)
                            if (textSubtitle != null) {
                                id = R.id.text_title
                                val textTitle = view.findViewById<AppCompatTextView>(id)
                                if (textTitle != null) {
                                    id = R.id.toolbar
                                    // The AppBarLayout is found under R.id.toolbar, and the result
                                    // is stored as appBar.
                                    val appBar = view.findViewById<AppBarLayout>(id)
                                    if (appBar != null) {
                                        id = R.id.view_progress
                                        val viewProgress = view.findViewById<ProgressBar>(id)
                                        if (viewProgress != null) {
                                            // The arguments must keep this order, which differs
                                            // from the lookup order. If the layout root is not a
                                            // CoordinatorLayout, the cast throws
                                            // ClassCastException.
                                            return FragmentCatalogSubcategoryBinding(
                                                view as CoordinatorLayout, buttonBack, buttonFilterByParameters,
                                                buttonFilter, filtersLayout, recyclerView, textSubtitle,
                                                textTitle, appBar, viewProgress
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This line is reached only when a lookup returned null. For example, if view_progress is
        // absent, the eight earlier lookups succeed, id ends as R.id.view_progress, and the
        // exception message names that resource.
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
