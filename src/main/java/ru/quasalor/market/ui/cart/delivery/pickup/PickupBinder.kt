/*
 * Builds a CartDeliveryPickupBinding from an inflated pickup layout. It checks three required
 * views in order and binds the included pickup-point layout as a nested PickupPointLayoutBinding.
 * The first missing view stops the chain, and its resource name goes into a NullPointerException.
 * The shared companion instance is passed to ViewUtils.viewBinding by the fragment.
 */
package ru.quasalor.market.ui.cart.delivery.pickup

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import ru.quasalor.market.R
import unnamed.CartDeliveryPickupBinding
import unnamed.PickupPointLayoutBinding

class PickupBinder : (View) -> CartDeliveryPickupBinding {
    override fun invoke(view: View): CartDeliveryPickupBinding {
        // ID of the view currently looked up, reported if it is missing
        var id = R.id.button_select_point
        val buttonSelectPoint = view.findViewById<FrameLayout>(id)
        if (buttonSelectPoint != null) {
            id = R.id.text_button_select_point
            val textButtonSelectPoint = view.findViewById<AppCompatTextView>(id)
            if (textButtonSelectPoint != null) {
                id = R.id.view_pickup_point_layout
                // Looked up as a plain View because it is the root of the included layout, whose
                // own children are resolved by the nested bind.
                val viewViewPickupPoint = view.findViewById<View>(id)
                if (viewViewPickupPoint != null) {
                    // A failure inside the nested bind comes from PickupPointLayoutBinding, not
                    // from the message below.
                    val viewPickupPointLayoutBinding = PickupPointLayoutBinding.bind(viewViewPickupPoint)
                    // The root must be a LinearLayout, or the cast throws ClassCastException.
                    return CartDeliveryPickupBinding(
                        view as LinearLayout,
                        buttonSelectPoint,
                        textButtonSelectPoint,
                        viewPickupPointLayoutBinding
                    )
                }
            }
        }
        // id names the first lookup that returned null.
        val missingId = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }

    companion object {
        /**
         * Invoke keeps no state between calls, so one instance is reused.
         */
        val instance = PickupBinder()
    }
}
