/*
 * Shows the contacts of one region. The presenter, wired in by Moxy, calls showRegion, which
 * writes the region title and switches between the contacts list and an empty-state block.
 * onViewCreated fills the empty-state texts from ResourceManager and attaches the shared adapter
 * to the RecyclerView. It also sets the region field's done action to open ContactsRegionScreen
 * with the presenter's current region.
 */
package ru.quasalor.market.ui.contacts.list

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import ru.quasalor.market.R
import ru.quasalor.market.entity.common.Contact
import ru.quasalor.market.entity.common.ContactRegion
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation.contacts.list.ContactsListPresenter
import unnamed.BaseFragment
import unnamed.ContactsRegionScreen
import unnamed.ContactSelectedHandler
import unnamed.DelegatesAdapter
import unnamed.ContactsAdapterDelegate
import unnamed.ContactsListView
import unnamed.hide
import unnamed.onDoneClick
import unnamed.show
import unnamed.viewBinding

class ContactsListFragment : BaseFragment(R.layout.fragment_contacts_list), ContactsListView {

    /**
     * This is lateinit, so reading it before injection (as onViewCreated does) throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var resourceManager: ResourceManager

    /**
     * Assigned by ContactsPresenterField.bind in the generated presenters binder.
     */
    @InjectPresenter
    lateinit var presenter: ContactsListPresenter

    private val binding by viewBinding(ContactsListBinder)

    companion object {
    }

    /**
     * Created once per fragment instance and reused by every showRegion call.
     * ContactSelectedHandler receives this fragment.
     */
    private val adapter by lazy { DelegatesAdapter(ContactsAdapterDelegate(ContactSelectedHandler(this))) }
    override fun showRegion(contactRegion: ContactRegion) {
        binding.editRegion.setText(contactRegion.title)
        val list = contactRegion.contacts
        // Both views are toggled in each branch, so the previous state never stays visible. The
        // empty branch hides the adapter without changing its data.
        if (list.isEmpty()) {
            binding.recyclerView.hide()
            binding.viewEmpty.show()
        } else {
            // The adapter gets a new mutable copy rather than contactRegion.contacts itself.
            val items = mutableListOf<Contact>()
            items.addAll(list)
            adapter.setData(items)
            binding.viewEmpty.hide()
            binding.recyclerView.show()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.contactEmptyTitle.text = resourceManager.getMessage("contact_not_found")
        binding.contactEmptyDescription.text = resourceManager.getMessage("contact_no_contacts_for_this_region")

        binding.editRegion.onDoneClick {
            // The region is read when the action fires, not when the listener is set up.
            val selectedRegion = presenter.currentRegion
            presenter.router.navigateTo(ContactsRegionScreen(selectedRegion))
        }

        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(context)
            // The qualified this is needed because inside run a bare adapter means
            // RecyclerView.adapter.
            adapter = this@ContactsListFragment.adapter
        }
    }
}
