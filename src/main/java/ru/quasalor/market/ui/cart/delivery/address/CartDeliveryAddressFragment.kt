/*
 * Shows the address and comment fields for courier delivery and reads them back into an
 * AddressInfo. On view creation it fills the two input hints and the price-information text with
 * ResourceManager messages looked up by key. collectAddressInfo then reads whatever the user has
 * typed, passing null as the third AddressInfo value.
 */
package ru.quasalor.market.ui.cart.delivery.address

import android.os.Bundle
import android.view.View
import javax.inject.Inject
import moxy.MvpView
import ru.quasalor.market.R
import ru.quasalor.market.entity.cart.delivery.AddressInfo
import ru.quasalor.market.model.system.ResourceManager
import unnamed.BaseFragment
import unnamed.CartDeliveryAddressBinding
import unnamed.ViewUtils

class CartDeliveryAddressFragment : BaseFragment(R.layout.fragment_cart_delivery_address), MvpView {

    /**
     * Must be set before onViewCreated runs, or the lateinit access there throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var resourceManager: ResourceManager

    val binding: CartDeliveryAddressBinding by ViewUtils.viewBinding(this, AddressBinder.instance)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tilAddress.hint = resourceManager.getMessage("order_deliveryType_deliviryAddress_hint")
        binding.tilComment.hint = resourceManager.getMessage("order_deliveryType_comment_hint")
        binding.textAddressDeliveryInfo.text = resourceManager.getMessage("order_deliveryType_price_information")
    }

    /**
     * An empty field gives an empty string, not null, so callers must check for blank input
     * themselves.
     */
    fun collectAddressInfo(): AddressInfo {
        return AddressInfo(
            binding.editAddress.text.toString(),
            binding.editComment.text.toString(),
            null,
        )
    }

    companion object
}
