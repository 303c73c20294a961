package unnamed

import com.google.android.material.tabs.TabLayout

/**
 * 不对标签做任何设置的回调。
 */
object TabSelectionObserver : TabsHelper.OnTabSelectedListener {
    /**
     * Empty body: selecting a tab changes nothing here.
     */
    override fun onTabSelected(tab: TabLayout.g, tabPosition: Int) {
    }
}
