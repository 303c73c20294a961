/*
 * Shows one order's detail screen: a header with the order number and a coloured state label, then
 * either a single request page or a two-tab pager of parent and actual request pages, as chosen by
 * the presenter through the view interface. The order is read from the fragment arguments and
 * bound into the injection scope in installModules, the same scope providePresenter draws the
 * presenter from. onResume asks the presenter to redraw its current order each time the screen
 * becomes active. A result for the payment-status request code reloads the request and shows a
 * success or failure dialog.
 */
package ru.quasalor.market.ui.order.detail

import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment

import javax.inject.Inject

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.quasalor.market.R
import ru.quasalor.market.databinding.FragmentRequestDetailMainBinding
import ru.quasalor.market.entity.order.Order
import ru.quasalor.market.entity.order.OrderHistoryLocalObj
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation.order.detail.RequestDetailMainPresenter

import toothpick.Scope
import toothpick.config.Module

import unnamed.ActualRequestFragment
import unnamed.BaseFragment
import unnamed.MessageDialog
import unnamed.OrderHistoryScreen
import unnamed.ParentRequestFragment
import unnamed.RequestDetailMainView
import unnamed.RequestTypesPagerAdapter
import unnamed.applyColor
import unnamed.displayMessage
import unnamed.hide
import unnamed.show
import unnamed.toColor
import unnamed.viewBinding

class RequestDetailMainFragment : BaseFragment(R.layout.fragment_request_detail_main), RequestDetailMainView {

    companion object {
        private const val EXTRA_ORDER = "order"
        /**
         * Only activity results carrying this code are handled here; every other code is passed to
         * the superclass.
         */
        private const val REQUEST_CODE_PAYMENT_STATUS = 35468
    }

    val binding by viewBinding(this, FragmentRequestDetailMainBinding::bind)

    @Inject
    lateinit var resourceManager: ResourceManager

    @InjectPresenter
    lateinit var presenter: RequestDetailMainPresenter

    @ProvidePresenter
    fun providePresenter(): RequestDetailMainPresenter =
        scope.getInstance(RequestDetailMainPresenter::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.buttonBack.setOnClickListener { onBackClick() }
        binding.buttonHistory.setOnClickListener {
            // Sends whatever historyItems the presenter holds at the moment of the click, wrapped
            // in OrderHistoryLocalObj.
            presenter.router.navigateTo(OrderHistoryScreen(OrderHistoryLocalObj(presenter.historyItems)))
        }
    }

    override fun installModules(scope: Scope) {
        scope.installModules(object : Module() {
            init {
                // getOrder runs while the scope is being set up, so a missing or wrongly typed
                // "order" argument fails here.
                bind(Order::class.java).toInstance(getOrder())
            }
        })
    }

    /**
     * Throws IllegalStateException when the "order" argument is absent or is not an Order.
     * installModules depends on it being set.
     */
    fun getOrder() = arguments?.getSerializable(EXTRA_ORDER) as? Order
        ?: throw IllegalStateException("${RequestDetailMainFragment::class.java} - Order not found")

    override fun onResume() {
        super.onResume()
        // Redraws on every resume, not only the first, so coming back from another screen shows
        // the presenter's latest currentOrder.
        presenter.showOrder(presenter.currentOrder)
    }

    override fun onBackClick() {
        presenter.router.exit()
    }

    /**
     * The system back press and the on-screen back button share one exit path through the router.
     */
    override fun onBackPressed() = onBackClick()

    override fun showMessage(message: String) = displayMessage(message)

    override fun showRequestTypes(order: Order) {
        val fragments: Array<Fragment> = arrayOf(
            ParentRequestFragment(order).newFragment(),
            ActualRequestFragment(order).newFragment()
        )
        // Hides the single-request container so only the pager shows; showSingleRequest flips the
        // same three views the other way.
        binding.container.isVisible = false
        binding.viewPager.isVisible = true
        // Pages are in a fixed order: index 0 is the parent request and index 1 the actual
        // request.
        binding.viewPager.adapter = RequestTypesPagerAdapter(this, fragments, childFragmentManager, 1)
        binding.tabLayoutRequestTypes.isVisible = true
        binding.tabLayoutRequestTypes.tabLayout.setupWithViewPager(binding.viewPager)
        // Titles are listed in the same order as the fragments array, so tab 0 is labelled as the
        // parent request and tab 1 as the actual request.
        binding.tabLayoutRequestTypes.setVariants(
            listOf(
                resourceManager.getMessage("requestInfo_parentRequest_title"),
                resourceManager.getMessage("requestInfo_actualRequest_title")
            )
        )
    }

    override fun showSingleRequest(order: Order) {
        binding.viewPager.isVisible = false
        binding.tabLayoutRequestTypes.isVisible = false
        binding.container.isVisible = true
        // replace rather than add, so calling this again leaves only one request page in the
        // container.
        childFragmentManager.beginTransaction()
            .replace(R.id.container, ParentRequestFragment(order).newFragment()).commit()
    }

    override fun showHeader(order: Order, hasHistory: Boolean) {
        if (hasHistory) binding.buttonHistory.show() else binding.buttonHistory.hide()
        binding.textOrderTitle.text = resourceManager.getFormattedMessage("order_detail_number", order.number)
        // The order's stateName is used as the message key, not shown as raw text.
        binding.orderState.text = resourceManager.getMessage(order.stateName)
        binding.orderState.show()
        binding.orderState.setTextColor(order.statusTextColor.toColor())
        // Tints only the drawable's current state layer, using the order's background colour.
        binding.orderState.background.current.applyColor(order.statusBackgroundColor.toColor())
    }

    override fun showProgress(isVisible: Boolean) {
        if (isVisible) binding.viewProgress.show() else binding.viewProgress.hide()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE_PAYMENT_STATUS) {
            // The reload runs for every result with this code; a result code other than OK or
            // canceled reloads but shows no dialog.
            presenter.loadRequest()
            when (resultCode) {
                RESULT_OK -> {
                    MessageDialog.Builder(requireContext()).apply {
                        params.title = resourceManager.getMessage("requestDetails_payment_title")
                        params.message = resourceManager.getMessage("requestDetails_payment_success")
                        setPositiveButton(resourceManager.getMessage("common_ok"), null)
                        // On dismiss the listener calls dismiss on the dialog it receives.
                        params.onDismissListener = SuccessDismissListener
                        show()
                    }
                }
                RESULT_CANCELED -> {
                    MessageDialog.Builder(requireContext()).apply {
                        params.title = resourceManager.getMessage("requestDetails_payment_title")
                        params.message = resourceManager.getMessage("requestDetails_payment_failure")
                        setPositiveButton(resourceManager.getMessage("common_ok"), null)
                        params.onDismissListener = FailureDismissListener
                        show()
                    }
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Attached to the payment success dialog; it calls dismiss on the dialog passed in.
     */
    object SuccessDismissListener : DialogInterface.OnDismissListener {
        override fun onDismiss(dialog: DialogInterface) {
            dialog.dismiss()
        }
    }

    /**
     * Attached to the payment failure dialog, with the same body as SuccessDismissListener.
     */
    object FailureDismissListener : DialogInterface.OnDismissListener {
        override fun onDismiss(dialog: DialogInterface) {
            dialog.dismiss()
        }
    }
}
