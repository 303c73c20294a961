/*
 * Hosts the checkout delivery step: a view pager with a pickup tab and an address tab, plus a
 * button that turns the current tab's input into an order request for the Moxy presenter. The
 * presenter reports back through the view methods, which swap the button for a progress view, show
 * messages, or open a success dialog. That dialog's buttons replace the navigation root. The click
 * handlers reach into the two child fragments held in tabFragments, so their positions must match
 * the pager's tab positions.
 */
package ru.quasalor.market.ui.cart.delivery

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import ru.quasalor.market.R
import ru.quasalor.market.databinding.FragmentCartDeliveryMainBinding
import ru.quasalor.market.entity.cart.delivery.AddressInfo
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation.cart.delivery.CartDeliveryMainPresenter
import ru.quasalor.market.ui.cart.delivery.address.CartDeliveryAddressFragment
import ru.quasalor.market.ui.cart.delivery.pickup.CartDeliveryPickupFragment
import unnamed.BaseFragment
import unnamed.CartDeliveryAddressRoute
import unnamed.CartDeliveryMainView
import unnamed.CartDeliveryPagerAdapter
import unnamed.CartDeliveryPickupRoute
import unnamed.MainScreen
import unnamed.clearError
import unnamed.closeKeyboard
import unnamed.colorOf
import unnamed.hideView
import unnamed.makeGone
import unnamed.showMessageSnackbar
import unnamed.showView
import unnamed.viewBinding

class CartDeliveryMainFragment : BaseFragment(R.layout.fragment_cart_delivery_main), CartDeliveryMainView {
    /**
     * Position 0 is pickup and 1 is address delivery; the click handler casts by these indexes,
     * and the tab labels are set in the same order.
     */
    val tabFragments = arrayOf(
        CartDeliveryPickupRoute.instance.createFragment(),
        CartDeliveryAddressRoute.createFragment()
    )

    @Inject
    lateinit var resourceManager: ResourceManager
    val binding by viewBinding(FragmentCartDeliveryMainBinding::bind)

    @InjectPresenter
    lateinit var presenter: CartDeliveryMainPresenter

    override fun showMessage(message: String) {
        showMessageSnackbar(message)
    }

    override fun setProgressVisible(isVisible: Boolean) {
        // While a request runs, the order button and the progress view swap places; false restores
        // the button.
        if (isVisible) {
            hideView(binding.buttonCreateOrder)
            showView(binding.viewProgress)
        } else {
            showView(binding.buttonCreateOrder)
            makeGone(binding.viewProgress)
        }
    }

    override fun showOrderCreated(orderNumber: String) {
        val alertDialog = AlertDialog.Builder(requireContext()).apply {
            setMessage(resourceManager.getFormattedMessage("order_create_success_message", orderNumber))
            setTitle(resourceManager.getMessage("order_alert_createRequestSuccess_description"))
            setPositiveButton(resourceManager.getMessage("order_success_toCatalog"), DialogButtonListener(0))
            setNegativeButton(resourceManager.getMessage("order_success_toOrderList"), DialogButtonListener(1))
            // Not cancelable, so the dialog can only be left through one of its two buttons.
            setCancelable(false)
        }.create()
        // Button colours are set on show because AlertDialog creates its buttons only when the
        // dialog is shown.
        alertDialog.setOnShowListener {
            alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(colorOf(R.color.colorCheckbox))
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(colorOf(R.color.colorLightRed))
        }
        alertDialog.show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.buttonCreateOrder.text = resourceManager.getMessage("order_deliveryType_requestOrder_title")
        // This fragment is passed to the adapter; child fragments go through childFragmentManager.
        binding.viewPager.adapter = CartDeliveryPagerAdapter(this, childFragmentManager, 1)
        binding.tlDeliveryType.tabLayout.setupWithViewPager(binding.viewPager)
        // Labels follow the tabFragments order: pickup, then delivery.
        binding.tlDeliveryType.setVariants(
            listOf(
                resourceManager.getMessage("order_deliveryType_pickup"),
                resourceManager.getMessage("order_deliveryType_delivery")
            )
        )

        binding.buttonCreateOrder.setOnClickListener(ButtonClickListener(0))
        binding.btnRetry.setOnClickListener(ButtonClickListener(1))
    }

    /**
     * Leaves this screen through the presenter's router; the retry button calls this as well.
     */
    override fun onRetryClick() {
        presenter.router.exit()
    }

    // Index 0 leads to the catalog, 1 to the order list
    private inner class DialogButtonListener(private val index: Int) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            when (index) {
                // newRootScreen drops the existing back stack, so Back cannot return to the
                // finished checkout.
                0 -> presenter.router.newRootScreen(MainScreen())
                1 -> presenter.router.newRootScreen(MainScreen(3))
            }
        }
    }

    // Index 0 creates the order for the selected tab, 1 calls onRetryClick
    private inner class ButtonClickListener(private val index: Int) : View.OnClickListener {
        override fun onClick(v: View?) {
            when (index) {
                0 -> {
                    // The keyboard is closed first because the address tab may still have focus in
                    // its text field.
                    closeKeyboard()
                    when (binding.viewPager.currentItem) {
                        0 -> {
                            // Pickup orders carry the chosen point in an AddressInfo without an address.
                            presenter.createOrder(AddressInfo(null, null, (tabFragments[0] as CartDeliveryPickupFragment).presenter.pickupPoint))
                        }
                        1 -> {
                            (tabFragments[1] as CartDeliveryAddressFragment).run {
                                // Inside run, binding is the address fragment's own binding, so
                                // the error appears on that tab's field.
                                if (binding.editAddress.text.toString().isEmpty()) {
                                    binding.tilAddress.error = resourceManager.getMessage("address_order_error")
                                } else {
                                    binding.tilAddress.clearError()
                                }
                            }
                            // Validation looks at the raw field text, but the request depends on
                            // the collected address. For example, with an empty field the error is
                            // shown, the address is null or empty, and no order is sent.
                            val address = (tabFragments[1] as CartDeliveryAddressFragment).collectAddressInfo().address
                            if (address.orEmpty().isNotEmpty())
                                // collectAddressInfo is called again here, so the request carries
                                // a freshly collected AddressInfo.
                                presenter.createOrder((tabFragments[1] as CartDeliveryAddressFragment).collectAddressInfo())
                        }
                    }
                }
                1 -> {
                    this@CartDeliveryMainFragment.onRetryClick()
                }
            }
        }
    }

    companion object
}
