/*
 * Provides view sizing, a drag listener, a base for section dividers and small accessors used by
 * the image viewer, the order screens and the message actions. setSize rewrites the view's
 * existing layout params. The Loader and RequestDetailView extensions pass straight through to the
 * presenter's request order and to showOrder.
 */
package unnamed

import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.github.chrisbanes.photoview.OnViewDragListener
import com.github.chrisbanes.photoview.PhotoView
import moxy.MvpPresenter
import ru.quasalor.market.entity.order.Order
import ru.quasalor.market.presentation.order.detail.request.RequestDetailsPresenter

// Names the image viewer copies and the unreferenced app pieces stand on.

fun View.setSize(width: Int, height: Int) {
    // Changes the current layout params object and assigns it back, which asks for a new layout. A
    // view whose layout params are still null fails here.
    layoutParams = layoutParams.apply {
        this.width = width
        this.height = height
    }
}

fun Int.dpToPx(): Int = dp

/** PhotoPagerAdapter's drag listener: nothing here follows the drag (the stand-in PhotoView has no zoom). */
class PhotoDragListener(private val photoView: PhotoView) : OnViewDragListener {
    override fun onDrag(dx: Float, dy: Float) {}
}

/** DividerItemDecoration's base: a divider height and drawable per position. */
abstract class SectionDecoration : RecyclerView.ItemDecoration() {
    /**
     * Subclasses map each adapter position to a section type, and give the drawable drawn in
     * sectionBounds for the child at that position.
     */
    abstract fun getSectionType(position: Int): Int

    abstract fun getSectionDivider(position: Int, sectionBounds: Rect, child: View): Drawable
}

/** The request a document download belongs to, shown again by FavoriteViewStateForwarder. */
val RequestDetailsPresenter.Loader.request: Order get() = presenter.requestOrder

fun RequestDetailView.showRequest(order: Order) = showOrder(order)

/** The owners ShowErrorAction and ShowMessageAction reach: a presenter whose view shows a message. */
interface ErrorHost {
    val presenter: MvpPresenter<out MessageView>
}

/** The owner ReloadCallback and ReloadCallbackAlt reach: its outer holder's loader loads again. */
interface CartOwnerAlt {
    val outer: Outer

    interface Outer {
        val loader: Loader
    }

    interface Loader {
        fun reload()
    }
}
