/*
 * Connects SubcategoryFilterFragment to Moxy. It reports one presenter field named "presenter",
 * obtains the SubcategoryFilterPresenter from the fragment's Toothpick scope, and writes the
 * instance back into that field.
 */
package ru.quasalor.market.ui.catalog.filter.subcategory

import java.util.ArrayList

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

import ru.quasalor.market.presentation.catalog.filter.subcategory.SubcategoryFilterPresenter

class `SubcategoryFilterFragment$$PresentersBinder` : PresenterBinder<SubcategoryFilterFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in SubcategoryFilterFragment>> {

        val list = ArrayList<PresenterField<in SubcategoryFilterFragment>>(1)
        list.add(PresenterFieldBinder())
        return list
    }

    inner class PresenterFieldBinder : PresenterField<SubcategoryFilterFragment>(
            "presenter",
            null,
            SubcategoryFilterPresenter::class.java
    ) {
        override fun bind(o: SubcategoryFilterFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if Moxy hands over a presenter of another class.
            o.presenter = presenter as SubcategoryFilterPresenter
        }

        override fun providePresenter(o: SubcategoryFilterFragment): MvpPresenter<*> {
            // This reads o.scope, so the fragment's scope must already exist when Moxy asks for
            // the presenter.
            return o.scope.getInstance(SubcategoryFilterPresenter::class.java)
        }
    }

}
