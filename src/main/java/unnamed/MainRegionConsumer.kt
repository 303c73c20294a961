/*
 * Stores each emitted region on the main presenter, and tells the view only when an existing
 * region is replaced.
 */
package unnamed

import io.reactivex.functions.Consumer
import ru.quasalor.market.entity.common.Region
import ru.quasalor.market.presentation.main.MainPresenter

class MainRegionConsumer<T>(private val presenter: MainPresenter) : Consumer<T> {
    override fun accept(o: T) {
        val region = o as Region

        val currentRegion = presenter.region

        // The first region is stored without notifying the view, and an equal region changes
        // nothing.
        if (currentRegion == null) {
            presenter.region = region
        } else {
            if (currentRegion != region) {
                presenter.region = region
                presenter.viewState.onRegionChanged()
            }
        }
    }
}
