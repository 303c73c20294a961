/*
 * Fragments, adapters, consumers and listeners for the contacts screens. The pager shows the list
 * page and the map page. Two consumers receive the chosen region: one stores it in the list
 * presenter and shows it, and the other shows its offices on the map. Taps on an office, whether
 * in the contacts list, on the map card or in the question form, go through the presenter's router
 * to PhoneCallEvent, which opens the dialer. The adapter delegate binds an office row and keeps
 * the bound contact in its holder for the tap.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import com.github.terrakok.cicerone.androidx.ActivityScreen
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import io.reactivex.functions.Consumer
import ru.quasalor.market.R
import ru.quasalor.market.entity.common.Contact
import ru.quasalor.market.entity.common.ContactRegion
import ru.quasalor.market.presentation.contacts.list.ContactsListPresenter
import ru.quasalor.market.presentation.contacts.map.ContactsMapPresenter
import ru.quasalor.market.ui.contacts.list.ContactsListFragment
import ru.quasalor.market.ui.contacts.map.ContactsMapFragment
import ru.quasalor.market.ui.question.QuestionFragment

// The pieces of the contacts screens: the pages, the office rows, the region rows and the call.

/** Dials [phone]: the phone app opens with the number filled in. */
class PhoneCallEvent(val phone: String) : ActivityScreen {
    /**
     * ACTION_DIAL only opens the dialer with "tel:" plus the number filled in; the user still
     * places the call.
     */
    override fun createIntent(context: Context): Intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
}

/** The two pages of the contacts screen: the list, then the map. */
class ContactsPagerAdapter(fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Any position other than 0 gives the map page. The adapter calls getItem only when it holds
     * no fragment for that position. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible
     * page is resumed.
     */
    override fun getItem(position: Int): Fragment = if (position == 0) ContactsListFragment() else ContactsMapFragment()

    /**
     * Must agree with getItem: there are two pages, 0 for the list and 1 for the map.
     */
    override fun getCount(): Int = 2
}

/** The list presenter follows the chosen region and shows it. */
class SelectedRegionConsumer(private val presenter: ContactsListPresenter) : Consumer<ContactRegion> {
    override fun accept(region: ContactRegion) {
        // The region is stored on the presenter first so the presenter already holds it when the
        // view state records and shows it.
        presenter.selectedRegion = region
        presenter.viewState.showRegion(region)
    }
}

/** The map shows the offices of the chosen region. */
class ContactsMapConsumer(private val presenter: ContactsMapPresenter) : Consumer<ContactRegion> {
    override fun accept(region: ContactRegion) {
        // Goes through the view state, so the offices are recorded for a map view that attaches
        // later.
        presenter.viewState.showContacts(region.contacts)
    }
}

/** The card's button on the map dials the office. */
class ContactClickListener(private val fragment: ContactsMapFragment, private val contact: Contact) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The router turns the activity screen into the dial intent.
        fragment.presenter.router.navigateTo(PhoneCallEvent(contact.phone))
    }
}

/** A tap on an office listed in the question form dials it, as in the contacts list. */
class ContactItemFactory(private val fragment: QuestionFragment) : (Contact) -> Unit {
    override fun invoke(contact: Contact) {
        fragment.questionPresenter.router.navigateTo(PhoneCallEvent(contact.phone))
    }
}

/** The rows of offices: title, address, phone and hours; a tap goes to [clickListener]. */
class ContactsAdapterDelegate(private val clickListener: (Contact) -> Unit) : AdapterDelegate<List<Any>>() {

    /**
     * Only Contact items are drawn by this delegate.
     */
    override fun isForViewType(items: List<Any>, position: Int): Boolean = items[position] is Contact

    /**
     * The click listener is handed to the holder once, at creation, rather than on every bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ContactViewHolder(parent.inflate(R.layout.item_contact), clickListener)

    override fun onBindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val contact = items[position] as Contact
        (holder as ContactViewHolder).contact = contact
        // The binding is made once per holder, so binding a row only writes texts.
        with(holder.binding) {
            textTitle.text = contact.title
            textAddress.text = contact.address
            textPhone.text = contact.phone
            textWorkingHours.text = contact.workingHours
        }
    }

    class ContactViewHolder(view: View, clickListener: (Contact) -> Unit) : RecyclerView.ViewHolder(view) {
        /**
         * Binding the view once here means rebinding a row does not look the views up again.
         */
        val binding: ItemContactBinding = ItemContactBinding.bind(view)
        /**
         * Set on every bind before the row is shown, so the listener below always finds the
         * contact the row currently displays.
         */
        lateinit var contact: Contact

        init {
            // The listener is attached once and reads contact at tap time, so a reused holder
            // reports its latest contact.
            view.setOnClickListener { clickListener(contact) }
        }
    }
}
