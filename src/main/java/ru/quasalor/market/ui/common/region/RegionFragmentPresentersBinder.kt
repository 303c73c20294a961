/*
 * Lets Moxy fill RegionFragment's presenter field: the single field entry assigns the presenter to
 * the fragment and creates it from the fragment's own DI scope. The bindings installed by the
 * fragment must therefore be in place before Moxy asks for the presenter.
 */
package ru.quasalor.market.ui.common.region

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.quasalor.market.presentation.common.region.RegionPresenter

class `RegionFragment$$PresentersBinder` : PresenterBinder<RegionFragment>() {
    override fun getPresenterFields() = listOf<PresenterField<in RegionFragment>>(
        RegionPresenterField(),
    )

    class RegionPresenterField : PresenterField<RegionFragment>(
        "presenter", null, RegionPresenter::class.java,
    ) {
        override fun bind(target: RegionFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as RegionPresenter
        }
        override fun providePresenter(delegated: RegionFragment): MvpPresenter<*> =
            delegated.scope.getInstance(RegionPresenter::class.java)
    }
}
