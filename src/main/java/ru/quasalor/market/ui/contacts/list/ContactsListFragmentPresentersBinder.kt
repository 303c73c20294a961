/*
 * Tells Moxy how to fill ContactsListFragment's single presenter field. providePresenter takes the
 * instance from the fragment's scope through getInstance, and bind casts it and stores it in the
 * lateinit presenter property.
 */
package ru.quasalor.market.ui.contacts.list

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.quasalor.market.presentation.contacts.list.ContactsListPresenter

/**
 * Provides Moxy with the presenter fields of [ContactsListFragment]
 */
class `ContactsListFragment$$PresentersBinder` : PresenterBinder<ContactsListFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in ContactsListFragment>> {
        // The capacity is 1 because exactly one field is described.
        val arrayList = ArrayList<PresenterField<in ContactsListFragment>>(1)
        arrayList.add(ContactsPresenterField())
        return arrayList
    }

    inner class ContactsPresenterField : PresenterField<ContactsListFragment>("presenter", null, ContactsListPresenter::class.java) {
        override fun bind(target: ContactsListFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if Moxy hands over another presenter type.
            target.presenter = presenter as ContactsListPresenter
        }

        override fun providePresenter(delegateTarget: ContactsListFragment): MvpPresenter<*>
            = delegateTarget.scope.getInstance(ContactsListPresenter::class.java)
    }
}
