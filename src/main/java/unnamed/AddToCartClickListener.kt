/*
 * On tap, shows the row's progress view, hides its add button and sends the holder's item with
 * quantity 1.0 to its update callback.
 */
package unnamed

import android.view.View

class AddToCartClickListener(val holder: ProductListAdapter.ProductViewHolder) :
    View.OnClickListener {
    override fun onClick(view: View) {
        holder.binding.viewAddToCartProgress.show()

        // Hide the button
        holder.binding.buttonAddToCart.hide()

        // Trigger an update
        holder.updateQuantityClickListener(holder.item, 1.0)
    }
}
