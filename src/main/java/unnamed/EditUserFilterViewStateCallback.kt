/*
 * Passes text to the edit-user-filter presenter's view state, which must be an EditUserFilterView
 * or the cast throws.
 */
package unnamed

import ru.quasalor.market.presentation.catalog.filter.userfilters.edit.EditUserFilterPresenter

class EditUserFilterViewStateCallback(val owner: EditUserFilterPresenter.Forwarder) : (String) -> Unit {
    override fun invoke(text: String) = (owner.presenter.viewState as EditUserFilterView).showText(text)
}
