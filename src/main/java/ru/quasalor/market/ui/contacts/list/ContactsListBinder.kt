/*
 * Builds a FragmentContactsListBinding from an inflated root view by looking up five child views
 * by id in a fixed order. The first lookup that returns null ends the chain, and the id still held
 * in the tracked variable is turned into a resource name for the exception message. The root
 * itself is cast to FrameLayout, so a layout with another root type fails with a
 * ClassCastException instead. ContactsListFragment passes this object to viewBinding as a (View)
 * -> binding function.
 */
package ru.quasalor.market.ui.contacts.list

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import ru.quasalor.market.R
import unnamed.FragmentContactsListBinding

/**
 * Represents object that generates a new view binding object on every invocation
 */
object ContactsListBinder : (View) -> FragmentContactsListBinding {
    override
    fun invoke(view: View): FragmentContactsListBinding {
        // The id checked last names the missing view
        var id = R.id.contactEmptyDescription
        // Each lookup runs only after the previous view was found. For example, if editRegion is
        // absent, id was last set to R.id.editRegion, so the message names that view.
        val contactEmptyDescription = view.findViewById<AppCompatTextView>(R.id.contactEmptyDescription)
        if (contactEmptyDescription != null) {
            id = R.id.contactEmptyTitle
            val contactEmptyTitle = view.findViewById<AppCompatTextView>(R.id.contactEmptyTitle)
            if (contactEmptyTitle != null) {
                id = R.id.editRegion
                val editRegion = view.findViewById<AppCompatEditText>(R.id.editRegion)
                if (editRegion != null) {
                    id = R.id.recyclerView
                    val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
                    if (recyclerView != null) {
                        id = R.id.viewEmpty
                        val viewEmpty = view.findViewById<LinearLayout>(R.id.viewEmpty)
                        if (viewEmpty != null) {
                            // Reached only when all five views exist. The arguments are
                            // positional, so their order must match the binding constructor's
                            // parameters.
                            return FragmentContactsListBinding(
                                view as FrameLayout,
                                contactEmptyDescription,
                                contactEmptyTitle,
                                editRegion,
                                recyclerView,
                                viewEmpty
                            )
                        }
                    }
                }
            }
        }
        // getResourceName gives the package:type/entry form of the id for a readable error.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
