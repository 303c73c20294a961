/*
 * Reacts to a picked contact by having the host presenter's router navigate to a phone-call event
 * for that contact's phone.
 */
package unnamed

import ru.quasalor.market.entity.common.Contact
import ru.quasalor.market.ui.contacts.list.ContactsListFragment

class ContactSelectedHandler(val host: ContactsListFragment) : (Contact) -> Unit {

    override fun invoke(contact: Contact) {
        with(host.presenter) {
            router.navigateTo(PhoneCallEvent(contact.phone))
        }
    }
}
