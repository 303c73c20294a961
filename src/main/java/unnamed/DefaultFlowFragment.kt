/*
 * Flow fragment whose root screen is DefaultFlowScreens.root.
 */
package unnamed

import ru.quasalor.market.ui._global.BaseFlowFragment

class DefaultFlowFragment : BaseFlowFragment() {

    override fun getRootScreen(): FragmentScreen = DefaultFlowScreens.root
}
