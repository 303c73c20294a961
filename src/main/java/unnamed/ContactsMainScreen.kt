/*
 * Navigation screen that builds a new contacts main fragment each time the router opens it.
 */
package unnamed

import androidx.fragment.app.Fragment

import ru.quasalor.market.ui.contacts.main.ContactsMainFragment

/**
 * Экран - основной экран контактов
 */
object ContactsMainScreen : FragmentScreen() {
    override fun createFragment(): Fragment {
        return ContactsMainFragment()
    }
}
