/*
 * Builds a FragmentContactsMainBinding by looking up four child views in a fixed order and casting
 * the root to CoordinatorLayout. A missing view stops the chain, and the last id assigned names it
 * in the NullPointerException message. The local names differ from the ids (buttonBack, tabLayout,
 * viewProgress), so the constructor order is what links each view to its binding field.
 */
package ru.quasalor.market.ui.contacts.main

import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import ru.quasalor.market.R
import ru.quasalor.market.ui._global.view.custom.CustomTabLayout
import ru.quasalor.market.ui._global.view.custom.NoScrollableViewPager
import unnamed.FragmentContactsMainBinding

/**
 * Represents object that generates a new view binding object on every invocation
 */
object ContactsMainBinder : (View) -> FragmentContactsMainBinding {
    override
    fun invoke(view: View): FragmentContactsMainBinding {
        // The id checked last names the missing view
        var id = R.id.buttonBack
        // For example, if viewPager is missing, id is R.id.viewPager when control falls through to
        // the throw.
        val closeButton = view.findViewById<AppCompatImageView>(R.id.buttonBack)
        if (closeButton != null) {
            id = R.id.tabLayout
            val tabs = view.findViewById<CustomTabLayout>(R.id.tabLayout)
            if (tabs != null) {
                id = R.id.viewPager
                val viewPager = view.findViewById<NoScrollableViewPager>(R.id.viewPager)
                if (viewPager != null) {
                    id = R.id.viewProgress
                    val progressBar = view.findViewById<ProgressBar>(R.id.viewProgress)
                    if (progressBar != null) {
                        // The arguments are positional: closeButton, tabs, viewPager and
                        // progressBar must follow the binding constructor's parameter order.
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
        // Reached only when a lookup returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
