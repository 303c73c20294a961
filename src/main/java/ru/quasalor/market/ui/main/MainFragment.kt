/*
 * Child flows live in mainContainer under the tags main_tab_0 to main_tab_4. selectTab adds a flow
 * the first time its tab is picked and afterwards only shows and hides flows, so the others keep
 * their state. The presenter drives the screen through MainView: onAccountLoaded opens currentTab,
 * onRegionChanged throws the flows away and reopens the current one, and the show methods toggle
 * progress, error, contacts and badges. currentTab is restored in onCreate and saved in
 * onSaveInstanceState, and markTab keeps the highlight in step with it.
 */
package ru.quasalor.market.ui.main

import android.os.Bundle
import android.view.View
import android.widget.TextView
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import ru.quasalor.market.R
import ru.quasalor.market.databinding.FragmentMainBinding
import ru.quasalor.market.entity.account.Contract
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation.main.MainPresenter
import unnamed.BaseFragment
import unnamed.CommonHelpers
import unnamed.MainTabClickListener
import unnamed.MainView
import unnamed.displayMessage
import unnamed.hide
import unnamed.show
import unnamed.viewBinding

/**
 * The signed-in main screen with the five tabs. Each tab is a flow of its own (kept, with its back
 * stack, while another tab shows); the tabs appear once the account has loaded.
 */
class MainFragment : BaseFragment(R.layout.fragment_main), MainView {

    companion object {
        /** The argument holding the tab to open first (MainScreen's tab). */
        const val ARG_TAB = "tab"
        private const val STATE_TAB = "state_main_tab"
    }

    @InjectPresenter
    lateinit var presenter: MainPresenter

    @Inject
    lateinit var resourceManager: ResourceManager

    val binding by viewBinding(FragmentMainBinding::bind)

    /** The selected tab: 0 catalog, 1 favourites, 2 cart, 3 requests, 4 profile. */
    var currentTab = 0
        private set

    private val tabs get() = with(binding) { listOf(tabCatalog, tabFavorite, tabCart, tabRequests, tabProfile) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state wins, then ARG_TAB, then 0. Bundle.getInt gives 0 for a missing key, so a
        // saved bundle without STATE_TAB also yields 0. Example: recreated while on tab 2 gives 2,
        // and a first start with ARG_TAB 3 gives 3.
        currentTab = savedInstanceState?.getInt(STATE_TAB) ?: arguments?.getInt(ARG_TAB) ?: 0
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(STATE_TAB, currentTab)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // Labels come from resourceManager by key, so it must already be injected when the
            // view is created.
            CommonHelpers.setTextAndGetState(resourceManager, "catalog_main_title", textTabCatalog, this@MainFragment)
            CommonHelpers.setTextAndGetState(resourceManager, "mainMenu_favorite", textTabFavorite, this@MainFragment)
            CommonHelpers.setTextAndGetState(resourceManager, "cart_main_title", textTabCart, this@MainFragment)
            CommonHelpers.setTextAndGetState(resourceManager, "mainMenu_requests", textTabRequests, this@MainFragment)
            CommonHelpers.setTextAndGetState(resourceManager, "profile_title", textTabProfile, this@MainFragment)
            CommonHelpers.setTextAndGetState(resourceManager, "profile_contacts", textContacts, this@MainFragment)
            CommonHelpers.setTextAndGetState(resourceManager, "launch_faliedToLoadNeccesaryData", textMainError, this@MainFragment)
            buttonMainRetry.text = resourceManager.getMessage("launch_retry_title")

            // A tab's position in tabs is the index handed to its listener, so tabs and
            // mainTabFlows must list the five tabs in the same order.
            tabs.forEachIndexed { index, tab -> tab.setOnClickListener(MainTabClickListener(index, this@MainFragment)) }
            // Contacts open over the whole main screen, through the global router.
            buttonContacts.setOnClickListener { presenter.router.navigateTo(mainContactsScreen) }
            buttonMainRetry.setOnClickListener { presenter.loadAccount() }
        }
        // Highlights the remembered tab before any flow exists; the flow itself appears only with
        // onAccountLoaded.
        markTab()
    }

    /**
     * Shows tab [index]'s flow, made on its first selection and only hidden when another tab
     * shows.
     */
    fun selectTab(index: Int) {
        // Indexing comes first, so an index outside 0 to 4 throws before currentTab or the
        // highlight change.
        val flowScreen = mainTabFlows[index]
        currentTab = index
        markTab()
        val fragments = childFragmentManager
        // selectTab leaves at most one child unhidden, so the first one not hidden is the shown
        // flow, or null while none has been added.
        val current = fragments.fragments.firstOrNull { !it.isHidden }
        val next = fragments.findFragmentByTag(tabTag(index))
        // Picking the tab that is already shown changes nothing beyond the highlight.
        if (next != null && next == current) return
        // commitNow applies the change at once, so the next selectTab or onRegionChanged sees the
        // updated fragment list.
        fragments.beginTransaction().apply {
            // Example: with tab 0 shown, picking 2 adds main_tab_2 and hides main_tab_0. Picking 0
            // again shows main_tab_0 and hides main_tab_2.
            if (next == null) add(R.id.mainContainer, flowScreen.createFragment(), tabTag(index)) else show(next)
            current?.let { hide(it) }
        }.commitNow()
    }

    private fun tabTag(index: Int) = "main_tab_$index"

    private fun markTab() = tabs.forEachIndexed { index, tab -> tab.isSelected = index == currentTab }

    /** Back goes to the current tab's flow; with no tab shown (still loading, or failed) it leaves. */
    override fun onBackPressed() {
        (childFragmentManager.findFragmentByTag(tabTag(currentTab)) as? BaseFragment)?.onBackPressed()
            ?: presenter.router.exit()
    }

    override fun showProgress(isVisible: Boolean) {
        if (isVisible) binding.viewMainProgress.show() else binding.viewMainProgress.hide()
    }

    override fun showLoadError(isVisible: Boolean) {
        if (isVisible) binding.viewMainError.show() else binding.viewMainError.hide()
    }

    override fun showContactsRegions(isVisible: Boolean) {
        if (isVisible) binding.buttonContacts.show() else binding.buttonContacts.hide()
    }

    override fun onAccountLoaded() {
        selectTab(currentTab)
    }

    /** The tabs' flows are made again, so each root loads for the new region. */
    override fun onRegionChanged() {
        val flows = childFragmentManager.fragments
        // Before the account loads there are no flows, and onAccountLoaded will build them, so
        // nothing is rebuilt here.
        if (flows.isEmpty()) return
        // Every child is removed, not just the hidden ones, so selectTab then finds no tag and
        // builds a fresh flow for currentTab.
        childFragmentManager.beginTransaction().apply { flows.forEach { remove(it) } }.commitNow()
        selectTab(currentTab)
    }

    override fun showCartCount(count: Int) = showBadge(binding.textCartCount, count)

    override fun showFavoriteCount(count: Int) = showBadge(binding.textFavoriteCount, count)

    private fun showBadge(badge: TextView, count: Int) {
        badge.text = count.toString()
        // The count is written even at zero, but the badge shows only when the count is above 0.
        if (count > 0) badge.show() else badge.hide()
    }

    /** The profile tab carries the logo while a real contract (not the stub) is selected. */
    override fun showContract(contract: Contract) {
        if (contract.isStub) binding.imageContractLogo.hide() else binding.imageContractLogo.show()
    }

    override fun showMessage(message: String) {
        displayMessage(message)
    }
}
