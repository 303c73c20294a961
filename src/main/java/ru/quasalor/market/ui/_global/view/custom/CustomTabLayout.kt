/*
 * A FrameLayout that draws a plain background view under a fixed-mode, fill-gravity TabLayout
 * whose own indicator is removed. setVariants stores the values and hides the whole view when
 * there are none. Otherwise it waits for a layout pass, gives each tab an equal share of the
 * measured width, rebuilds one tab per value and selects the first. Tab text is styled by toggling
 * the selected state of each tab's text view.
 */
package ru.quasalor.market.ui._global.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.tabs.TabLayout
import ru.quasalor.market.R
import ru.quasalor.market.entity.catalog.ProductMeasureUnit
import unnamed.CustomTabSelectedListener

class CustomTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val tabLayout: TabLayout = TabLayout(context)

    /**
     * Added before the tab strip, so it is drawn beneath it; its width is set to one tab's share.
     */
    val tabBackgroundView: View
    /**
     * Pixel width of one tab; it stays zero until a layout pass follows a non-empty setVariants
     * call.
     */
    var tabWidth: Int = 0

    var tabSelectedListener: ((Any) -> Unit)? = null

    private val variants = mutableListOf<Any>()

    private val selectedListener = CustomTabSelectedListener(this)



    init {
        setBackgroundResource(R.drawable.bg_edittext_failed)
        tabBackgroundView = View(context)

        addView(tabBackgroundView)
        addView(tabLayout)

        // layoutParams is non-null only after addView has assigned defaults, so this must follow
        // addView.
        tabBackgroundView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        tabBackgroundView.setBackgroundResource(R.drawable.shape_tab_select_view)

        tabLayout.layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        tabLayout.setBackgroundResource(android.R.color.transparent)
        tabLayout.tabGravity = TabLayout.GRAVITY_FILL
        tabLayout.setSelectedTabIndicator(null)
        tabLayout.tabMode = TabLayout.MODE_FIXED
    }

    /**
     * Marks the tab_item_text view as selected so its state-based styling can change. Does nothing
     * when the tab has no custom view or it lacks that view.
     */
    fun TabLayout.Tab.setSelected() {
        customView?.findViewById<AppCompatTextView>(R.id.tab_item_text)
            ?.isSelected = true
    }

    /**
     * Clears the state set by setSelected and does nothing in the same cases.
     */
    fun TabLayout.Tab.setUnselected() {
        customView?.findViewById<AppCompatTextView>(R.id.tab_item_text)
            ?.isSelected = false
    }

    /**
     * An empty list hides the view, clears the stored values and returns before any tabs are
     * rebuilt.
     */
    fun setVariants(variants: List<Any>) {
        visibility = if (variants.isNotEmpty()) View.VISIBLE else View.GONE
        this.variants.clear()
        this.variants.addAll(variants)
        if (variants.isEmpty()) return

        // Widths are known only after layout, so the rebuild waits for the next pass.
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Each tab gets an equal share of the measured width
                tabWidth = measuredWidth / variants.size
                // Removing itself makes each call rebuild the tabs only once.
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                tabBackgroundView.layoutParams.width = tabWidth

                tabLayout.removeAllTabs()

                tabBackgroundView.layoutParams.width = tabWidth
                tabLayout.addOnTabSelectedListener(selectedListener)

                this@CustomTabLayout.variants.forEach { unit ->
                    tabLayout.newTab().apply {
                        customView = LayoutInflater.from(getContext())
                            .inflate(R.layout.tab_item, tabLayout, false)
                        // ProductMeasureUnit values show their shortTitle; any other value shows
                        // its toString.
                        customView?.findViewById<AppCompatTextView>(R.id.tab_item_text)?.text = when (unit) {
                            is ProductMeasureUnit -> unit.shortTitle
                            else -> unit.toString()
                        }
                        // The original value stays on the tab so a selection can be traced back to
                        // it.
                        tag = unit
                        this.view.background = context.getDrawable(R.drawable.selectable_item_rounded)
                    }.also {
                        // Only the first tab added is selected as it is added.
                        tabLayout.addTab(it, tabLayout.tabCount == 0)
                    }
                }
                // The first tab is already selected, so the tab strip reports this as a
                // reselection.
                tabLayout.selectTab(tabLayout.getTabAt(0), true)
            }
        })
    }
}
