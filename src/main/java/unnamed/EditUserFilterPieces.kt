/*
 * Buttons and helpers for the user filter set editor. One indexed listener serves the back, save
 * and clear buttons. The delete listener asks for confirmation in a dialog first. The scroll
 * listener lifts a screen's title bar while its content is scrolled away from the top.
 */
package unnamed

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import ru.quasalor.market.R
import ru.quasalor.market.ui.catalog.filter.userfilters.edit.EditUserFilterFragment

// The set editor's pieces (EditUserFilterFragment).

fun <T> Fragment.bindingFactory(factory: (View) -> T) = viewBinding(factory)

/**
 * Forwards to ViewUtils.hideKeyboard with this fragment.
 */
fun EditUserFilterFragment.hideSoftKeyboard() = ViewUtils.hideKeyboard(this)

/**
 * Forwards to CommonHelpers.inflateView with the same arguments.
 */
fun inflateView(compat: androidx.appcompat.widget.LinearLayoutCompat, layoutRes: Int, parent: androidx.appcompat.widget.LinearLayoutCompat, attachToRoot: Boolean): View =
    CommonHelpers.inflateView(compat, layoutRes, parent, attachToRoot)

/** The editor's buttons: 0 back, 1 save (the name dialog), 2 clear the values. */
class IndexedClickListener(private val index: Int, private val fragment: EditUserFilterFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        // Any index other than 0 or 1 clears the values. For example, index 2 calls
        // resetFilterValues.
        when (index) {
            0 -> fragment.onResetClicked()
            1 -> fragment.presenter.saveFilter()
            else -> fragment.presenter.resetFilterValues()
        }
    }
}

/** Delete: asks first, as the filter screen does; yes deletes the set. */
class DeleteClickListener(private val fragment: EditUserFilterFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        // Titles and button texts are looked up by key through the fragment's resourceManager. The
        // positive button deletes the set, and the negative button only dismisses the dialog.
        val dialog = AlertDialog.Builder(fragment.requireContext())
            .setTitle(fragment.resourceManager.getMessage("filter_alertDeleteUserSet_title"))
            .setNegativeButton(fragment.resourceManager.getMessage("common_cancel")) { d: DialogInterface, _: Int -> d.dismiss() }
            .setPositiveButton(fragment.resourceManager.getMessage("common_yes")) { _: DialogInterface, _: Int -> fragment.presenter.deleteFilter() }
            .create()
        // The buttons are coloured in the show listener because AlertDialog.getButton returns null
        // until the dialog has been shown.
        dialog.setOnShowListener {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.colorCheckbox))
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.colorLightRed))
        }
        dialog.show()
    }
}

/**
 * A screen's title bar casts a shadow once its content is scrolled away from the top: a scroll
 * view (the set editor's, a promotion's description) as a View listener, or a list (the search
 * results, a promotion's products, the favourites) as a RecyclerView listener.
 */
class ScrollListener(private val owner: Any) : RecyclerView.OnScrollListener(), View.OnScrollChangeListener {
    /**
     * A scroll view and a RecyclerView both end up in elevate, so one listener can serve either
     * kind of screen.
     */
    override fun onScrollChange(view: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) = elevate(view)

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = elevate(recyclerView)

    private fun elevate(view: View) {
        // canScrollVertically(-1) is true when the content can still move up, meaning it is not at
        // the top. At the top, the elevation is 0.
        val elevation = if (view.canScrollVertically(-1)) ViewUtils.dpToPx(8) else 0f
        // If the owner is not a Fragment or has no view, nothing is changed. The bar is looked up
        // by the id app_bar first and then appBar.
        val root = (owner as? Fragment)?.view
        (root?.findViewById<View>(R.id.app_bar) ?: root?.findViewById(R.id.appBar))?.elevation = elevation
    }
}
