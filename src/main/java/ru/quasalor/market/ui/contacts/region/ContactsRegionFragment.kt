/*
 * Lists contact regions and lets the user pick one to return to the contacts flow. The region
 * passed in the arguments is bound into the fragment's Toothpick scope, and the presenter pushes
 * regions to showRegions, which the adapter renders. On Select, the first region marked selected
 * is published on the contacts holder's subject and the screen exits. If none is selected, an
 * error message is shown through the presenter's view state.
 */
package ru.quasalor.market.ui.contacts.region

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import ru.quasalor.market.R
import ru.quasalor.market.entity.common.ContactRegion
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation.contacts.region.ContactsRegionPresenter
import toothpick.Scope
import toothpick.config.Module
import unnamed.BaseFragment
import unnamed.ContactsRegionView
import unnamed.RegionAdapter
import unnamed.RegionItemsProvider
import unnamed.DelegatesAdapter
import unnamed.RegionViewHolderFactory
import unnamed.ViewUtils
import unnamed.showMessage

class ContactsRegionFragment : BaseFragment(R.layout.fragment_region), ContactsRegionView {

    @Inject
    lateinit var resourceManager: ResourceManager

    @InjectPresenter
    lateinit var presenter: ContactsRegionPresenter
    private val bindingDelegate = ViewUtils.viewBinding(this, RegionBindingFunction)
    private val binding by bindingDelegate
    /**
     * Lazy, so the adapter is built on first use and then reused for this fragment instance.
     */
    private val adapter by lazy { DelegatesAdapter(RegionViewHolderFactory(RegionItemsProvider(this))) }


    override fun showRegions(items: List<ContactRegion>) {
        // The items are copied into a new ArrayList before they are handed to the adapter.
        val list = arrayListOf<ContactRegion>()
        list.addAll(items)
        adapter.setItems(list)
    }

    override fun showMessage(message: String) {
        ViewUtils.showMessage(this, message, null, null, null, null, 30)
    }

    override fun goBack() {
        presenter.router.exit()
    }


    override fun installModules(scope: Scope) {
        scope.installModules(object : Module() {
            init {
                // Requires a ContactRegion under the "region" argument. A missing bundle, a
                // missing key or a value of another type throws IllegalArgumentException.
                bind(ContactRegion::class.java).toInstance(arguments?.getSerializable("region") as? ContactRegion ?: throw IllegalArgumentException("ContactRegion not found"))
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The resourceManager field must already be injected here, because the title and button
        // texts are read from message keys.
        binding.collapsingToolbar.title = resourceManager.getMessage("auth_regionSelect_title")
        binding.buttonSelect.text = resourceManager.getMessage("auth_regionSelect_apply")
        binding.buttonBack.setOnClickListener {
            goBack()
        }

        binding.buttonSelect.setOnClickListener {
            // If several regions are marked selected, only the first in list order is used.
            val regionSelected = presenter.regions.firstOrNull { it.selected }
            if (regionSelected != null) {
                presenter.interactor.contactsHolder.contactRegionsSubject.onNext(regionSelected)
                presenter.router.exit()
            } else {
                presenter.viewState.showMessage(presenter.resourceManager.getMessage("region_error_need_select"))
            }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
    }

    companion object
}
