/*
 * Holds the contacts screen with tabs. The pager is filled by ContactsPagerAdapter over
 * childFragmentManager, and the custom tab layout is linked to the pager and given two labels.
 * Closing goes through the presenter's router.
 */
package ru.quasalor.market.ui.contacts.main

import android.os.Bundle
import android.view.View
import javax.inject.Inject
import moxy.MvpView
import moxy.presenter.InjectPresenter
import ru.quasalor.market.R
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation.contacts.main.ContactsMainPresenter
import unnamed.BaseFragment
import unnamed.ContactsPagerAdapter
import unnamed.viewBinding

class ContactsMainFragment : BaseFragment(R.layout.fragment_contacts_main), MvpView {

    @Inject
    lateinit var resourceManager: ResourceManager

    @InjectPresenter
    lateinit var presenter: ContactsMainPresenter

    private val binding by viewBinding(ContactsMainBinder)

    /**
     * Lazy creation defers access to childFragmentManager until onViewCreated, when the fragment
     * is attached. Reading it earlier throws IllegalStateException.
     */
    private val pagerAdapter by lazy { ContactsPagerAdapter(childFragmentManager) }

    companion object {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.closeButton.setOnClickListener { onCloseClick() }
        // The pager gets its adapter before the tabs are linked to it.
        binding.viewPager.adapter = pagerAdapter
        binding.tabs.tabLayout.setupWithViewPager(binding.viewPager)
        // The labels are passed in this order: list, then map.
        binding.tabs.setVariants(listOf(
            resourceManager.getMessage("order_pickupAddress_list"),
            resourceManager.getMessage("order_pickupAddress_map")
        ))
    }

    fun onCloseClick() {
        // Leaves this screen through the presenter's router.
        presenter.router.exit()
    }
}
