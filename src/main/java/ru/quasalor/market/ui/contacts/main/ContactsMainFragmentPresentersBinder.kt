/*
 * Tells Moxy how to fill ContactsMainFragment's single presenter field. providePresenter takes the
 * instance from the fragment's scope, and bind casts it into the lateinit presenter property.
 */
package ru.quasalor.market.ui.contacts.main

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.quasalor.market.presentation.contacts.main.ContactsMainPresenter

/**
 * Provides Moxy with the presenter fields of [ContactsMainFragment]
 */
class `ContactsMainFragment$$PresentersBinder` : PresenterBinder<ContactsMainFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in ContactsMainFragment>> {
        // The capacity is 1 because only one field is described.
        val arrayList = ArrayList<PresenterField<in ContactsMainFragment>>(1)
        arrayList.add(ContactsMainPresenterField())
        return arrayList
    }

    inner class ContactsMainPresenterField : PresenterField<ContactsMainFragment>("presenter", null, ContactsMainPresenter::class.java) {
        override fun bind(target: ContactsMainFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException for any other presenter type.
            target.presenter = presenter as ContactsMainPresenter
        }

        override fun providePresenter(delegateTarget: ContactsMainFragment): MvpPresenter<*>
            = delegateTarget.scope.getInstance(ContactsMainPresenter::class.java)
    }
}
