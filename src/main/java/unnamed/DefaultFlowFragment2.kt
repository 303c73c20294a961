package unnamed

import ru.quasalor.market.ui._global.BaseFlowFragment

/**
 * A flow container whose root screen is DefaultFlowScreens.
 */
class DefaultFlowFragment2 : BaseFlowFragment() {

    override fun getRootScreen(): FragmentScreen = DefaultFlowScreens
}
