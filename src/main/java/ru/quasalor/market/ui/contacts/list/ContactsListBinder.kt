package ru.quasalor.market.ui.contacts.list

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import unnamed.FragmentContactsListBinding

/**
 * Represents object that generates a new view binding object on every invocation
 */
object ContactsListBinder : (View) -> FragmentContactsListBinding {
    override
    /**
     * Views are looked up in a fixed order, and the first missing one ends the chain. A non-null
     * result always holds all five views, and the root must be a FrameLayout or the cast throws
     * ClassCastException.
     */
    fun invoke(view: View): FragmentContactsListBinding {
        // The id checked last names the missing view
        var id = 2131296448
        val contactEmptyDescription = view.findViewById<AppCompatTextView>(2131296448)
        if (contactEmptyDescription != null) {
            id = 2131296449
            val contactEmptyTitle = view.findViewById<AppCompatTextView>(2131296449)
            if (contactEmptyTitle != null) {
                id = 2131296510
                val editRegion = view.findViewById<AppCompatEditText>(2131296510)
                if (editRegion != null) {
                    id = 2131296728
                    val recyclerView = view.findViewById<RecyclerView>(2131296728)
                    if (recyclerView != null) {
                        id = 2131296976
                        val viewEmpty = view.findViewById<LinearLayout>(2131296976)
                        if (viewEmpty != null) {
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
        // id still holds the failed lookup, so the message names that view. An id unknown to the
        // resources makes getResourceName throw Resources.NotFoundException.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
