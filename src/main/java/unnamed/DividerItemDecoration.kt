/*
 * Supplies the same img_divider drawable for every section and returns one dp in pixels from
 * getSectionType at every position.
 */
package unnamed

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import ru.quasalor.market.R

class DividerItemDecoration(context: Context) : SectionDecoration() {

    /**
     * Loaded once, at construction.
     */
    val divider: Drawable =
        context.getDrawable(R.drawable.img_divider)!!

    override fun getSectionType(position: Int): Int {
        return 1.dpToPx()
    }

    override fun getSectionDivider(position: Int, sectionBounds: Rect, child: View): Drawable {
        return divider
    }
}
