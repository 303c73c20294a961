/*
 * Property delegate that caches one binding per fragment view. Each read compares the current view
 * by identity with the last one seen and calls factory only when the view has changed.
 */
package ru.quasalor.market.ui._global.view

import android.view.View
import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A fragment's view binding, made by [factory] from the fragment's current view the first time it
 * is read after each view creation.
 */
class FragmentViewBindingDelegate<T>(
    private val fragment: Fragment,
    private val factory: (View) -> T
) : ReadOnlyProperty<Fragment, T> {

    private var view: View? = null
    private var binding: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        val current = fragment.requireView()
        // A recreated view is a new object, so a binding made for a destroyed view is never
        // returned. requireView throws when the fragment has no view, so reads are only valid
        // while the view exists.
        if (current !== view) {
            binding = factory(current)
            view = current
        }
        @Suppress("UNCHECKED_CAST")
        return binding as T
    }
}
