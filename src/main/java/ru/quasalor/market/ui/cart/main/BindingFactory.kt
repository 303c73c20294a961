/*
 * Builds a CartMainBinding for the cart screen from its root view. It looks up eighteen child
 * views by resource ID and passes them, with the root cast to CoordinatorLayout, to the binding's
 * constructor. The object is itself a function from View to binding, so CartMainFragment hands it
 * straight to viewBinding. Each lookup fails fast: a missing ID throws NullPointerException naming
 * the resource, so a layout that lacks any listed view never yields a partly filled binding.
 */
package ru.quasalor.market.ui.cart.main

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import ru.quasalor.market.R
import unnamed.CartMainBinding

/**
 * Implementing the function type (View) -> CartMainBinding lets the object itself be passed as the
 * factory; it keeps no state, so the single instance can serve every view it is given.
 */
object BindingFactory : (View) -> CartMainBinding {
    override fun invoke(view: View): CartMainBinding {
        // Each ID goes into a local first because the same value is used twice, once for the
        // lookup and once to name the missing resource in the error message.
        val id_appBar = R.id.appBar
        val id_buttonCreateOrder = R.id.buttonCreateOrder
        val id_buttonCreateOrderUnavailable = R.id.buttonCreateOrderUnavailable
        val id_buttonGoToCatalog = R.id.buttonGoToCatalog
        val id_cartEmptyDescription = R.id.cartEmptyDescription
        val id_cartEmptyTitle = R.id.cartEmptyTitle
        val id_cartTitle = R.id.cartTitle
        val id_recyclerView = R.id.recyclerView
        val id_recyclerViewSuggestions = R.id.recyclerViewSuggestions
        val id_suggestionsTitle = R.id.suggestionsTitle
        val id_textCartCount = R.id.textCartCount
        val id_textTotal = R.id.textTotal
        val id_totalPriceTitle = R.id.totalPriceTitle
        val id_viewContent = R.id.viewContent
        val id_viewCreateOrder = R.id.viewCreateOrder
        // The local name progressBar differs from the resource it reads, viewCreateOrderProgress;
        // the error message for it reports the resource name, not the field name.
        val id_progressBar = R.id.viewCreateOrderProgress
        val id_viewEmpty = R.id.viewEmpty
        val id_viewTotal = R.id.viewTotal
        // findViewById searches the whole subtree under the root, so these views may sit at any
        // depth; the elvis throw turns a null result into an exception that names the missing ID.
        val appBar = view.findViewById<AppBarLayout>(id_appBar) ?: throw
                NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id_appBar)}")
        val buttonCreateOrder = view.findViewById<MaterialButton>(id_buttonCreateOrder) ?: throw
                NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id_buttonCreateOrder)}")
        val buttonCreateOrderUnavailable = view.findViewById<MaterialButton>(id_buttonCreateOrderUnavailable) ?: throw
                NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id_buttonCreateOrderUnavailable)}")
        val buttonGoToCatalog = view.findViewById<AppCompatTextView>(id_buttonGoToCatalog) ?: throw
                NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id_buttonGoToCatalog)}")
        val cartEmptyDescription = view.findViewById<AppCompatTextView>(id_cartEmptyDescription) ?: throw
                NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id_cartEmptyDescription)}")
        val cartEmptyTitle = view.findViewById<AppCompatTextView>(id_cartEmptyTitle) ?: throw
                NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id_cartEmptyTitle)}")
        val cartTitle = view.findViewById<AppCompatTextView>(id_cartTitle) ?: throw
                NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id_cartTitle)}")
        val recyclerView = view.findViewById<RecyclerView>(id_recyclerView) ?: throw
                NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id_recyclerView)}")
        val recyclerViewSuggestions = view.findViewById<RecyclerView>(id_recyclerViewSuggestions) ?: throw
                NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id_recyclerViewSuggestions)}")
        val suggestionsTitle = view.findViewById<AppCompatTextView>(id_suggestionsTitle) ?: throw
                NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id_suggestionsTitle)}")
        val textCartCount = view.findViewById<AppCompatTextView>(id_textCartCount) ?: throw
                NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id_textCartCount)}")
        val textTotal = view.findViewById<AppCompatTextView>(id_textTotal) ?: throw
                NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id_textTotal)}")
        val totalPriceTitle = view.findViewById<AppCompatTextView>(id_totalPriceTitle) ?: throw
                NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id_totalPriceTitle)}")
        val viewContent = view.findViewById<NestedScrollView>(id_viewContent) ?: throw
                NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id_viewContent)}")
        val viewCreateOrder = view.findViewById<LinearLayout>(id_viewCreateOrder) ?: throw
                NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id_viewCreateOrder)}")
        val progressBar = view.findViewById<ProgressBar>(id_progressBar) ?: throw
                NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id_progressBar)}")
        val viewEmpty = view.findViewById<LinearLayout>(id_viewEmpty) ?: throw
                NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id_viewEmpty)}")
        val viewTotal = view.findViewById<FrameLayout>(id_viewTotal) ?: throw
                NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id_viewTotal)}")
        // The root is cast to CoordinatorLayout without a check, so a layout with another root
        // type throws ClassCastException here. Arguments are positional, so reordering these lines
        // would put views into the wrong binding fields.
        return CartMainBinding(
            view as CoordinatorLayout,
            appBar,
            buttonCreateOrder,
            buttonCreateOrderUnavailable,
            buttonGoToCatalog,
            cartEmptyDescription,
            cartEmptyTitle,
            cartTitle,
            recyclerView,
            recyclerViewSuggestions,
            suggestionsTitle,
            textCartCount,
            textTotal,
            totalPriceTitle,
            viewContent,
            viewCreateOrder,
            progressBar,
            viewEmpty,
            viewTotal
        )
    }
}
