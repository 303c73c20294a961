/*
 * Builds a FragmentSearchListBinding from an inflated search-list layout by finding each required
 * child view by resource ID, in a fixed order, and casting the root view to CoordinatorLayout.
 * Each lookup runs only if the one before it found its view. The first missing view stops the
 * chain, and that view's ID is named in the thrown exception. The search fragment passes this
 * object to viewBinding as its binder function.
 */
package ru.quasalor.market.ui.search.list

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import ru.quasalor.market.R
import ru.quasalor.market.ui._global.view.custom.PaginalRenderView
import unnamed.FragmentSearchListBinding

object FragmentSearchListBinder : (View) -> FragmentSearchListBinding {

  override fun invoke(view: View): FragmentSearchListBinding {
    // The ID is kept in a var so that, when a check fails and control falls through, it still
    // holds the ID of the first lookup that returned null.
    var id: Int
    id = R.id.appBar
    val appBar = view.findViewById<AppBarLayout>(id)

    if (appBar != null) {
      id = R.id.buttonBack
      // The buttonBack view is stored as buttonHome, the property the fragment uses for its home
      // click.
      val buttonHome = view.findViewById<AppCompatImageView>(id)

      if (buttonHome != null) {
        id = R.id.buttonFilterByParameters
        val buttonFilterByParameters = view.findViewById<AppCompatTextView>(id)

        if (buttonFilterByParameters != null) {
          id = R.id.buttonSorting
          val buttonSorting = view.findViewById<AppCompatTextView>(id)

          if (buttonSorting != null) {
            id = R.id.emptyText
            val emptyText = view.findViewById<AppCompatTextView>(id)

            if (emptyText != null) {
              id = R.id.paginalRenderView
              val paginalRenderView = view.findViewById<PaginalRenderView>(id)

              if (paginalRenderView != null) {
                id = R.id.searchEmptyTitle
                val searchEmptyTitle = view.findViewById<AppCompatTextView>(id)

                if (searchEmptyTitle != null) {
                  id = R.id.textSubtitle
                  val textSubtitle = view.findViewById<AppCompatTextView>(id)

                  if (textSubtitle != null) {
                    id = R.id.textTitle
                    val textTitle = view.findViewById<AppCompatTextView>(id)

                    if (textTitle != null) {
                      id = R.id.viewEmpty
                      val viewEmpty = view.findViewById<LinearLayout>(id)

                      if (viewEmpty != null) {
                        // This is reached only when all ten lookups found a view. The cast throws
                        // ClassCastException if the layout root is not a CoordinatorLayout.
                        return FragmentSearchListBinding(
                            view as CoordinatorLayout, appBar, buttonHome, buttonFilterByParameters, buttonSorting,
                            emptyText, paginalRenderView, searchEmptyTitle, textSubtitle,
                            textTitle, viewEmpty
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
    }
    // For example, if paginalRenderView is absent, id still equals R.id.paginalRenderView, so the
    // message names that entry rather than a later one.
    val resName = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: ".plus(resName))
  }
}
