package ru.quasalor.market.ui.contacts.main

import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import ru.quasalor.market.ui._global.view.custom.CustomTabLayout
import ru.quasalor.market.ui._global.view.custom.NoScrollableViewPager
import unnamed.FragmentContactsMainBinding

/**
 * Represents object that generates a new view binding object on every invocation
 */
object ContactsMainBinder : (View) -> FragmentContactsMainBinding {
    override
    /**
     * Views are looked up in a fixed order, and the first missing one ends the chain. The progress
     * bar is required too, and the root must be a CoordinatorLayout or the cast throws
     * ClassCastException.
     */
    fun invoke(view: View): FragmentContactsMainBinding {
        // The id checked last names the missing view
        var id = 2131296361
        val closeButton = view.findViewById<AppCompatImageView>(2131296361)
        if (closeButton != null) {
            id = 2131296815
            val tabs = view.findViewById<CustomTabLayout>(2131296815)
            if (tabs != null) {
                id = 2131296991
                val viewPager = view.findViewById<NoScrollableViewPager>(2131296991)
                if (viewPager != null) {
                    id = 2131296996
                    val progressBar = view.findViewById<ProgressBar>(2131296996)
                    if (progressBar != null) {
                        return FragmentContactsMainBinding(
                            view as CoordinatorLayout,
                            closeButton,
                            tabs,
                            viewPager,
                            progressBar
                        )
                    }
                }
            }
        }
        // id still holds the failed lookup, so the message names that view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
