/*
 * A TabLayoutMediator configuration callback that does nothing to any tab.
 */
package unnamed

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * 不对标签做任何设置的回调。
 */
object TabSelectionObserver : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, tabPosition: Int) {
    }
}
