/*
 * Pickup-point part of delivery checkout. It shows a select button and a card with the chosen
 * point's details. The click goes to the presenter, which is attached by the generated
 * PresentersBinder. The presenter reports back through showPickupPoint, which either fills and
 * shows the card or hides it. The button label switches between the choose and change message keys
 * to match.
 */
package ru.quasalor.market.ui.cart.delivery.pickup

import android.os.Bundle
import android.view.View
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import ru.quasalor.market.R
import ru.quasalor.market.entity.cart.delivery.PickupPoint
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation.cart.delivery.pickup.CartDeliveryPickupPresenter
import unnamed.BaseFragment
import unnamed.CartDeliveryPickupBinding
import unnamed.CartDeliveryPickupView
import unnamed.ViewUtils
import unnamed.hide
import unnamed.show

class CartDeliveryPickupFragment : BaseFragment(R.layout.fragment_cart_delivery_pickup), CartDeliveryPickupView {

    @Inject
    lateinit var resourceManager: ResourceManager

    /**
     * Assigned by CartDeliveryPickupFragment$$PresentersBinder.bind; until then any access throws
     * UninitializedPropertyAccessException.
     */
    @InjectPresenter
    lateinit var presenter: CartDeliveryPickupPresenter

    val binding: CartDeliveryPickupBinding by ViewUtils.viewBinding(this, PickupBinder.instance)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts with the choose label, because no point is known until the presenter calls
        // showPickupPoint.
        binding.textButtonSelectPoint.text = resourceManager.getMessage("order_deliveryType_addressOnMapChoose_title")
        // The fragment decides nothing here; choosing the point is left to the presenter.
        binding.buttonSelectPoint.setOnClickListener {
            presenter.onSelectPointClicked()
        }
    }

    /**
     * For a non-null point it fills title, address and working hours, sets the change label and
     * shows the card. For null it restores the choose label and hides the card, leaving the old
     * texts in the hidden views.
     */
    override fun showPickupPoint(pickupPoint: PickupPoint?) {
        if (pickupPoint != null) {
            binding.viewPickupPointLayout.textPickupPointTitle.text = pickupPoint.title
            binding.viewPickupPointLayout.textPickupPointAddress.text = pickupPoint.address
            binding.viewPickupPointLayout.textPickupPointWorkingHours.text = pickupPoint.workingHours
            binding.textButtonSelectPoint.text = resourceManager.getMessage("order_deliveryType_addressOnMapChange_title")
            ViewUtils.show(binding.viewPickupPointLayout.viewPickupPoint)
        } else {
            binding.textButtonSelectPoint.text = resourceManager.getMessage("order_deliveryType_addressOnMapChoose_title")
            ViewUtils.hide(binding.viewPickupPointLayout.viewPickupPoint)
        }
    }

    companion object
}
