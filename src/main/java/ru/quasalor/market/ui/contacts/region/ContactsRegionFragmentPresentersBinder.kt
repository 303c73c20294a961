/*
 * Moxy binder for ContactsRegionFragment. It declares the fragment's single presenter field,
 * obtains ContactsRegionPresenter from the fragment's Toothpick scope and stores it in the
 * fragment.
 */
package ru.quasalor.market.ui.contacts.region

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.quasalor.market.presentation.contacts.region.ContactsRegionPresenter

class `ContactsRegionFragment$$PresentersBinder` : PresenterBinder<ContactsRegionFragment>() {

    override fun getPresenterFields(): List<PresenterField<in ContactsRegionFragment>> {
        val list = arrayListOf<PresenterField<in ContactsRegionFragment>>()
        // The field is named "presenter" and has a null tag.
        list += object : PresenterField<ContactsRegionFragment>(
            "presenter", null, ContactsRegionPresenter::class.java
        ) {

            override fun bind(target: ContactsRegionFragment, presenter: MvpPresenter<*>) {
                // The cast matches the presenter class given to the PresenterField constructor.
                target.presenter = presenter as ContactsRegionPresenter
            }

            override fun providePresenter(delegateTarget: ContactsRegionFragment): MvpPresenter<*> {
                // Because the presenter comes from the fragment's scope, modules installed there
                // resolve its dependencies.
                val presenter = delegateTarget.scope.getInstance(
                    ContactsRegionPresenter::class.java
                )
                return presenter
            }
        }
        return list
    }
}
