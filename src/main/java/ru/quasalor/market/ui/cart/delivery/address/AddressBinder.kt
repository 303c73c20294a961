/*
 * Turns an inflated delivery-address layout into a CartDeliveryAddressBinding by looking up five
 * required child views by ID in a fixed order. Each lookup is nested inside the previous one's
 * null check, so the first missing view stops the chain, and its ID becomes the resource name in
 * the thrown exception. The class is a function from View to binding, so the fragment can hand the
 * shared companion instance to ViewUtils.viewBinding.
 */
package ru.quasalor.market.ui.cart.delivery.address

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import ru.quasalor.market.R
import unnamed.CartDeliveryAddressBinding

class AddressBinder : (View) -> CartDeliveryAddressBinding {
    override fun invoke(view: View): CartDeliveryAddressBinding {
        // ID of the view currently looked up, reported if it is missing
        var id = R.id.edit_address
        val editAddress = view.findViewById<TextInputEditText>(id)
        if (editAddress != null) {
            id = R.id.edit_comment
            val editComment = view.findViewById<TextInputEditText>(id)
            if (editComment != null) {
                id = R.id.text_address_delivery_info
                val textAddressDeliveryInfo = view.findViewById<AppCompatTextView>(id)
                if (textAddressDeliveryInfo != null) {
                    id = R.id.til_address
                    val tilAddress = view.findViewById<TextInputLayout>(id)
                    if (tilAddress != null) {
                        id = R.id.til_comment
                        val tilComment = view.findViewById<TextInputLayout>(id)
                        if (tilComment != null) {
                            // The root view itself is cast to LinearLayout; a layout with any
                            // other root type throws ClassCastException here.
                            return CartDeliveryAddressBinding(
                                view as LinearLayout,
                                editAddress,
                                editComment,
                                textAddressDeliveryInfo,
                                tilAddress,
                                tilComment
                            )
                        }
                    }
                }
            }
        }
        // id still holds the last ID tried, which is the missing one: if edit_comment is absent,
        // id was set to R.id.edit_comment before that lookup returned null.
        val missingId = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }

    companion object {
        /**
         * One shared instance is enough because invoke keeps no state outside its local variables.
         */
        val instance = AddressBinder()
    }
}
