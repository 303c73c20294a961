/*
 * Builds and drives the order filter screen. All visible texts come from ResourceManager by
 * message key. The Moxy-bound presenter updates the screen through the OrderFilterView callbacks:
 * status checkboxes, the account section, the account radio list and progress. User actions go out
 * through listener objects that each receive this fragment. Back navigation and
 * cancelPresenterTasks both leave the screen through the presenter's router.
 */
package ru.quasalor.market.ui.order.filter

import android.os.Bundle
import android.view.View
import android.widget.PopupMenu
import android.widget.RadioButton

import androidx.core.view.children
import com.google.android.material.radiobutton.MaterialRadioButton

import javax.inject.Inject

import moxy.presenter.InjectPresenter

import ru.quasalor.market.R
import ru.quasalor.market.entity.account.LsrAccountValue
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation.order.filter.OrderFilterPresenter

import unnamed.BaseFragment
import unnamed.FragmentOrderFilterBinding
import unnamed.OrderFilterClickListener
import unnamed.OrderFilterMenuListener
import unnamed.OrderFilterView
import unnamed.ScrollChangeListener
import unnamed.TextChangeListener
import unnamed.displayMessage
import unnamed.onTextChange
import unnamed.viewBinding
import unnamed.viewGone
import unnamed.viewVisible

class OrderFilterFragment : BaseFragment(R.layout.fragment_order_filter), OrderFilterView {

    /**
     * Moxy assigns this through the generated presenters binder, so it is not usable before Moxy
     * has bound the fragment.
     */
    @InjectPresenter
    lateinit var presenter: OrderFilterPresenter

    /**
     * Used for every label in onViewCreated and the menu, so it must be injected before the view
     * is created.
     */
    @Inject
    lateinit var resourceManager: ResourceManager

    val binding by viewBinding(FragmentOrderFilterBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // Labels are set in code from message keys, so texts given in the layout are
            // overwritten here.
            orderFilterTitle.text = resourceManager.getMessage("filter_requestFilter_title")
            editAccountTil.hint = resourceManager.getMessage("filter_requestFilter_requestField_hint")
            requestStatusTitle.text = resourceManager.getMessage("filter_requestFilter_requestStatus_title")
            orderCreatedCheckBox.text = resourceManager.getMessage("requestStatus_created_title")
            orderProcessingCheckBox.text = resourceManager.getMessage("requestStatus_processing_title")
            orderCancelledCheckBox.text = resourceManager.getMessage("requestStatus_cancelled_title")
            orderCompletedCheckBox.text = resourceManager.getMessage("requestStatus_completed_title")
            buttonClearFilter.text = resourceManager.getMessage("filter_requestFilter_buttonReset_title")
            buttonApplyFilter.text = resourceManager.getMessage("filter_filterView_buttonApply_title")

            // The listeners take the fragment itself, so they can call back into it.
            filterNestedScrollView.setOnScrollChangeListener(ScrollChangeListener(this@OrderFilterFragment))
            editAccountFilter.onTextChange(TextChangeListener(this@OrderFilterFragment))

            // 0 - toolbar image, 1 - reset filters, 2 - apply filters
            toolbarImageView.setOnClickListener(OrderFilterClickListener(0, this@OrderFilterFragment))
            buttonClearFilter.setOnClickListener(OrderFilterClickListener(1, this@OrderFilterFragment))
            buttonApplyFilter.setOnClickListener(OrderFilterClickListener(2, this@OrderFilterFragment))
            // Tapping the account field opens the mine/responsible popup from showAccountsMenu.
            editAccountFilter.setOnClickListener { showAccountsMenu() }
        }
    }

    override fun cancelPresenterTasks() {
        // Leaving goes through the presenter's router, so back press and this call close the
        // screen the same way.
        presenter.router.exit()
    }

    override fun checkCreatedStatus() {
        // The check methods only ever set true. Unchecking a status must happen through other
        // code, for example the reset button's listener.
        binding.orderCreatedCheckBox.isChecked = true
    }

    override fun checkProcessingStatus() {
        binding.orderProcessingCheckBox.isChecked = true
    }

    override fun checkCancelledStatus() {
        binding.orderCancelledCheckBox.isChecked = true
    }

    override fun checkCompletedStatus() {
        binding.orderCompletedCheckBox.isChecked = true
    }

    override fun showAccountFilter() {
        with(binding) {
            filterAccountLayout.visibility = View.VISIBLE
            accountFilterTitleTextView.setText(resourceManager.getMessage("filter_accountList_yourApplications_title"))
            // The layout is shown with the own-applications title, and then the radio list is
            // hidden. So a visible account section always starts in the own-applications state.
            showOwnApplications()
        }
    }

    override fun hideAccountFilter() {
        with(binding) {
            filterAccountLayout.visibility = View.GONE
            // The own-applications state is reset here too, so a later showAccountFilter does not
            // reveal a stale account list.
            showOwnApplications()
        }
    }

    override fun showAccounts(accounts: List<LsrAccountValue>) {
        with(binding) {
            // Old buttons are cleared first, so repeated calls replace the list rather than append
            // to it. An empty list leaves a visible but empty group.
            radioGroupAccounts.removeAllViews()
            radioGroupAccounts.visibility = View.VISIBLE

            accountFilterTitleTextView.setText(resourceManager.getMessage("filter_accountList_othersApplications_title"))
            accounts.forEach { value ->
                val button = MaterialRadioButton(radioGroupAccounts.context).apply {
                    text = value.title
                    // The account id is stored as the tag, so selectAccount can find the button by
                    // id.
                    tag = value.id
                }
                radioGroupAccounts.addView(button)
            }
        }
    }

    override fun selectAccount(accountId: String) {
        for (view in binding.radioGroupAccounts.children) {
            // The tag is compared to the id with equals. An unknown id checks nothing, and every
            // button with that id gets checked.
            if (view.tag == accountId) {
                (view as RadioButton).isChecked = true
            }
        }
    }

    override fun showOwnApplications() {
        binding.apply {
            accountFilterTitleTextView.setText(resourceManager.getMessage("filter_accountList_yourApplications_title"))
            radioGroupAccounts.visibility = View.GONE
        }
    }

    override fun showProgress(isVisible: Boolean) {
        with(binding) {
            if (isVisible) {
                // viewVisible and viewGone replace a direct visibility assignment for the progress
                // overlay.
                viewProgress.viewVisible()
            } else {
                viewProgress.viewGone()
            }
        }
    }

    override fun showMessage(message: String) {
        displayMessage(message)
    }

    /** The responsible field's choice: the user's own requests or a colleague's. */
    private fun showAccountsMenu() {
        // The popup is anchored to the account field. Its item titles are replaced with resource
        // messages, and item clicks go to OrderFilterMenuListener.
        PopupMenu(requireContext(), binding.editAccountFilter).apply {
            inflate(R.menu.order_filter_accounts_menu)
            menu.findItem(R.id.action_show_mine).title = resourceManager.getMessage("filter_accountList_yourApplications_title")
            menu.findItem(R.id.action_show_responsible).title = resourceManager.getMessage("filter_accountList_othersApplications_title")
            setOnMenuItemClickListener(OrderFilterMenuListener(this@OrderFilterFragment))
            show()
        }
    }

    /**
     * Back press reuses cancelPresenterTasks, which exits through the router.
     */
    override fun onBackPressed() = cancelPresenterTasks()

    companion object
}
