/*
 * Lets Moxy create and assign the presenter for SubcategoryFragment. providePresenter takes a
 * SubcategoryPresenter from the fragment's Toothpick scope, and bind casts it and stores it in the
 * fragment's presenter property.
 */
package ru.quasalor.market.ui.catalog.subcategory

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

import ru.quasalor.market.presentation.catalog.subcategory.SubcategoryPresenter

class `SubcategoryFragment$$PresentersBinder` : PresenterBinder<SubcategoryFragment>() {

    override fun getPresenterFields(): List<PresenterField<in SubcategoryFragment>> {
        return arrayListOf(PresenterFieldBinding())
    }

    inner class PresenterFieldBinding : PresenterField<SubcategoryFragment>(
        "presenter", null, SubcategoryPresenter::class.java
    ) {

        override fun bind(target: SubcategoryFragment, presenter: MvpPresenter<*>) {
            // If Moxy passes any other presenter type, this cast throws ClassCastException.
            target.presenter = presenter as SubcategoryPresenter
        }

        override fun providePresenter(target: SubcategoryFragment): MvpPresenter<*> = target.scope.getInstance(
            SubcategoryPresenter::class.java
        )

    }

}
