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
import unnamed.CartMainBinding

/**
 * Maps the inflated fragment view to CartMainBinding. CartMainFragment passes it to viewBinding.
 */
object BindingFactory : (View) -> CartMainBinding {
    override fun invoke(view: View): CartMainBinding {
        // These IDs are literals, not R references, so they must match the resource table they
        // were taken from. Any change to that table that reassigns these IDs breaks the lookups
        // below.
        val id_appBar = 0x7f09004c
        val id_buttonCreateOrder = 0x7f090071
        val id_buttonCreateOrderUnavailable = 0x7f090072
        val id_buttonGoToCatalog = 0x7f09007e
        val id_cartEmptyDescription = 0x7f0900a2
        val id_cartEmptyTitle = 0x7f0900a3
        val id_cartTitle = 0x7f0900a4
        val id_recyclerView = 0x7f0901d8
        val id_recyclerViewSuggestions = 0x7f0901d9
        val id_suggestionsTitle = 0x7f090229
        val id_textCartCount = 0x7f09024f
        val id_textTotal = 0x7f090284
        val id_totalPriceTitle = 0x7f0902b0
        val id_viewContent = 0x7f0902c9
        val id_viewCreateOrder = 0x7f0902ca
        val id_progressBar = 0x7f0902cb
        val id_viewEmpty = 0x7f0902d0
        val id_viewTotal = 0x7f0902f0
        // Every view is required. A missing ID throws NullPointerException naming the resource, so
        // a layout that lacks one fails as soon as it is bound.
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
        // The root must itself be a CoordinatorLayout, or the cast throws ClassCastException.
        // Arguments are positional and must follow CartMainBinding's parameter order. Several
        // share a type, so swapping them still compiles.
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
