/*
 * When a filter is saved, fetches the save_filter_success_saved text from the presenter's
 * resources and shows it with the saved filter through the view state.
 */
package unnamed

import io.reactivex.functions.Consumer
import ru.quasalor.market.entity.LsrUserProductFilter
import ru.quasalor.market.presentation.catalog.filter.userfilters.save.SaveUserFilterPresenter

class SaveFilterSuccessConsumer(
    val presenter: SaveUserFilterPresenter
): Consumer<LsrUserProductFilter> {

    override fun accept(t: LsrUserProductFilter) {
        val message = presenter.resourceManager.getString("save_filter_success_saved")

        presenter.viewState.showFilter(message, t)
    }

}
