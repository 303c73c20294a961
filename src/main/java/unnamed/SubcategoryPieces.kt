/*
 * Wires the subcategory screen together. RxJava callbacks turn a category load's start, end and
 * result into view-state calls on the presenter. An adapter shows the child categories, and click
 * listeners turn taps into router navigation, reading fragment.presenter at tap time rather than
 * when they are built. A scroll listener sets the toolbar shadow, and an item decoration draws row
 * dividers with a density-based line drawable.
 */
package unnamed

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import ru.quasalor.market.entity.CategoryListResponse
import ru.quasalor.market.entity.catalog.Category
import ru.quasalor.market.presentation.catalog.subcategory.SubcategoryPresenter
import ru.quasalor.market.ui.catalog.filter.subcategory.SubcategoryFilterFragment
import ru.quasalor.market.ui.catalog.subcategory.SubcategoryFragment

// The subcategory screen's pieces: its loading and result consumers, list, clicks and dividers.

class ShowLoadingConsumer(private val presenter: SubcategoryPresenter) : Consumer<Disposable> {
    /**
     * Takes a Disposable, as doOnSubscribe hands it, and turns the progress on through the view
     * state, which keeps it for a view attached later.
     */
    override fun accept(disposable: Disposable) = presenter.viewState.showProgress(true)
}

class HideLoadingConsumer(private val presenter: SubcategoryPresenter) : Action {
    /**
     * As an Action it takes no value, so it cannot tell success from failure; it only turns the
     * progress off.
     */
    override fun run() = presenter.viewState.showProgress(false)
}

class SubcategorySuccessConsumer(private val presenter: SubcategoryPresenter) : Consumer<CategoryListResponse> {
    /**
     * A response with null items shows an empty list rather than nothing.
     */
    override fun accept(response: CategoryListResponse) = presenter.viewState.showCategories(response.items ?: emptyList())
}

/** The child categories, one row each. */
class SubcategoryAdapter(categoryAdapter: CategoryAdapter) : ListDelegationAdapter<List<Any>>(categoryAdapter) {
    override fun setItems(categories: List<Any>?) {
        // The list is stored first, then every row is rebound; no per-row change is reported, so
        // each new list redraws all rows.
        super.setItems(categories)
        notifyDataSetChanged()
    }
}

/** A child category with children opens them, one without opens its products; either under this screen's category. */
class CategoryClickHandler(private val fragment: SubcategoryFragment) : (Category) -> Unit {
    override fun invoke(category: Category) {
        val presenter = fragment.presenter
        // The navigation target gets a copy() of the tapped category with parent set to this
        // screen's category, while hasChilds is read from the tapped one.
        val child = category.copy().apply { parent = presenter.category }
        if (category.hasChilds) presenter.router.navigateTo(OpenSubcategories(child))
        else presenter.router.navigateTo(OpenProducts(child, null))
    }
}

/** [kind] 0: back; 1 (filter icon) and 2 (filter by parameters): the product filter of this category. */
class ButtonClickListener(private val kind: Int, private val fragment: SubcategoryFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // Kind 0 only releases the presenter; any other value opens the filter screen.
            0 -> fragment.releasePresenter()
            else -> fragment.presenter.router.navigateTo(ProductFilterScreen(fragment.presenter.category, null, null))
        }
    }
}

/** The toolbar casts a shadow once the list is scrolled away from its start (subcategories, or those of a filter). */
class SubcategoryScrollListener(private val fragment: Any) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // A fragment that is not a SubcategoryFragment is cast to SubcategoryFilterFragment, so
        // only these two types may be passed.
        val toolbar = if (fragment is SubcategoryFragment) fragment.binding.toolbar else (fragment as SubcategoryFilterFragment).binding.toolbar
        // canScrollVertically(-1) is true while content lies above the viewport: at the very top
        // the elevation is 0, and after scrolling down even one pixel it is 8.
        toolbar.elevation = if (recyclerView.canScrollVertically(-1)) 8f else 0f
    }
}

/** Draws [divider] above each row whose position [checker] accepts. */
class DividerDecoration(private val checker: IntChecker, private val divider: DividerDrawable) : RecyclerView.ItemDecoration() {
    /**
     * Decides per adapter position; for a view being removed getChildAdapterPosition gives
     * NO_POSITION (-1), which is passed on as is.
     */
    interface IntChecker {
        fun isPositive(value: Int): Boolean
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Reserves the divider's height above the row, so the line onDraw paints falls into that
        // gap and does not cover the row.
        if (checker.isPositive(parent.getChildAdapterPosition(view))) outRect.top = divider.intrinsicHeight
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Only attached children are walked, so dividers are drawn for on-screen rows alone.
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!checker.isPositive(parent.getChildAdapterPosition(child))) continue
            // The line spans the list inside its horizontal padding and ends at the row's top
            // edge: with a 2 px divider and a row whose top is 100, it covers 98 to 100.
            divider.setBounds(parent.paddingLeft, child.top - divider.intrinsicHeight, parent.width - parent.paddingRight, child.top)
            divider.draw(canvas)
        }
    }
}

/** A one-pixel grey line. */
class DividerDrawable(context: Context) : ColorDrawable(0xFFE0E0E0.toInt()) {
    /**
     * Density truncated to an int, at least 1: density 2.75 gives 2 px, and density 0.75 truncates
     * to 0 and is raised to 1.
     */
    private val height = maxOf(1, context.resources.displayMetrics.density.toInt())

    /**
     * DividerDecoration reads this height both for the gap above a row and for the line's
     * thickness.
     */
    override fun getIntrinsicHeight() = height
}
