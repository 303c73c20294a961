/*
 * Tells Moxy how to fill ContactsMapFragment's presenter field. It declares one PresenterField,
 * creates the presenter from the fragment's Toothpick scope and assigns it back to the fragment.
 */
package ru.quasalor.market.ui.contacts.map

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.quasalor.market.presentation.contacts.map.ContactsMapPresenter

class `ContactsMapFragment$$PresentersBinder` : PresenterBinder<ContactsMapFragment>() {

    override fun getPresenterFields(): List<PresenterField<in ContactsMapFragment>> {
        val list = arrayListOf<PresenterField<in ContactsMapFragment>>()
        // The field is named "presenter" and has a null tag.
        list += object : PresenterField<ContactsMapFragment>(
            "presenter", null, ContactsMapPresenter::class.java
        ) {

            override fun bind(target: ContactsMapFragment, presenter: MvpPresenter<*>) {
                // The cast matches the presenter class given to the PresenterField constructor.
                target.presenter = presenter as ContactsMapPresenter
            }

            override fun providePresenter(delegateTarget: ContactsMapFragment): MvpPresenter<*> {
                // Because the presenter comes from the fragment's scope, modules installed there
                // resolve its dependencies.
                val presenter =
                    delegateTarget.scope.getInstance(ContactsMapPresenter::class.java)
                return presenter
            }
        }
        return list
    }
}
