/*
 * Callback that casts the presenter's view state to EditUserFilterView and shows the given
 * message.
 */
package unnamed

import ru.quasalor.market.presentation.catalog.filter.userfilters.edit.EditUserFilterPresenter

class UserFilterNameLambda(val source: EditUserFilterPresenter.Forwarder) : (String) -> Unit{
    override fun invoke(message: String) {
        (source.presenter.viewState as EditUserFilterView).showMessage(message)
    }
}
