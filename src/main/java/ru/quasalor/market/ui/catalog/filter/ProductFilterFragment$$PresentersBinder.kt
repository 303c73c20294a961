/*
 * Tells Moxy how to fill ProductFilterFragment's presenter field. getPresenterFields returns one
 * binding: its providePresenter asks the fragment's own scope for a ProductFilterPresenter, and
 * its bind casts the result and stores it on the fragment. The fragment's scope must therefore be
 * usable before Moxy asks for the presenter. Whatever Moxy passes to bind must be a
 * ProductFilterPresenter, or the cast throws.
 */
package ru.quasalor.market.ui.catalog.filter

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

import ru.quasalor.market.presentation.catalog.filter.ProductFilterPresenter

class `ProductFilterFragment$$PresentersBinder` : PresenterBinder<ProductFilterFragment>() {
    override fun getPresenterFields(): List<PresenterField<in ProductFilterFragment>> {
        // Exactly one presenter field is bound for this fragment.
        val fields = ArrayList<PresenterField<in ProductFilterFragment>>(1)
        fields.add(PresenterFieldBinding())
        return fields
    }
    /**
     * The tag "presenter" names the fragment field that this binding fills.
     */
    inner class PresenterFieldBinding : PresenterField<ProductFilterFragment>("presenter", null, ProductFilterPresenter::class.java) {
        override fun bind(fragment: ProductFilterFragment, presenter: MvpPresenter<*>) {
            // Listeners read this field when they call loadFilters, so it must be set before
            // any of them fires.
            fragment.presenter = presenter as ProductFilterPresenter
        }
        override fun providePresenter(delegateTag: ProductFilterFragment): MvpPresenter<*> {
            // The presenter comes from the fragment's scope rather than being constructed
            // here.
            return delegateTag.scope.getInstance(ProductFilterPresenter::class.java)
        }
    }
}
