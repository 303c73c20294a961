/*
 * A tab listener for CustomTabLayout. It moves the highlight under the selected tab, switches the
 * text styles of the selected and unselected tabs, and passes the selected tab's tag to the
 * owner's tabSelectedListener.
 */
package unnamed

import com.google.android.material.tabs.TabLayout
import ru.quasalor.market.ui._global.view.custom.CustomTabLayout

/**
 * The tab listener of [CustomTabLayout]: slides the highlight under the selected tab, marks its text
 * selected and hands its variant to the owner's tabSelectedListener.
 */
class CustomTabSelectedListener(private val owner: CustomTabLayout) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) = with(owner) {
        // The highlight moves to the tab's left edge, position times tabWidth. For example, tab 2
        // with tabWidth 120 slides to 240 px. This assumes every tab has the same width.
        tabBackgroundView.animate().translationX((tab.position * tabWidth).toFloat()).start()
        tab.setSelected()
        // A tab without a tag is highlighted but not reported; a null listener is skipped.
        tab.tag?.let { tabSelectedListener?.invoke(it) }
        // Makes the with block, and so the override, return Unit.
        Unit
    }

    /**
     * setUnselected is resolved within the owner's scope.
     */
    override fun onTabUnselected(tab: TabLayout.Tab) = with(owner) { tab.setUnselected() }

    /**
     * Reselecting the current tab changes nothing.
     */
    override fun onTabReselected(tab: TabLayout.Tab) = Unit
}
