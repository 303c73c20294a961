/*
 * Builds the map screen's view binding by hand from an inflated root. It finds the MapView and the
 * contact panel container and wraps the panel in its own binding. If a view is missing, it fails
 * with the resource name of the first view not found.
 */
package ru.quasalor.market.ui.contacts.map

import android.view.View
import android.widget.FrameLayout
import com.yandex.mapkit.mapview.MapView
import ru.quasalor.market.R
import unnamed.FragmentContactsMapBinding
import unnamed.ViewContactLayoutBinding

object MapBindingFunction : (View) -> FragmentContactsMapBinding {

    override fun invoke(view: View): FragmentContactsMapBinding {
        // Holds the id of the view currently looked up, for the error message
        var id = R.id.map_view
        val mapView = view.findViewById<MapView>(id)
        if (mapView != null) {
            // The id is switched before the second lookup, so the exception names the panel rather
            // than the map.
            id = R.id.view_contact_layout
            val containerView = view.findViewById<View>(id)
            if (containerView != null) {
                val containerBinding = ViewContactLayoutBinding.bind(containerView)
                // The root must be a FrameLayout, and any other root type fails this cast.
                return FragmentContactsMapBinding(view as FrameLayout, mapView, containerBinding)
            }
        }
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
    }
}
