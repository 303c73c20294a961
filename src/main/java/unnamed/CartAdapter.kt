/*
 * Binds cart items from a mixed list into cart rows, claiming only the positions that hold a
 * CartItem. Each bind fills the localized labels and wires the row click to clickListener and the
 * product image click to deleteListener. It then picks one of three display states: unavailable,
 * unavailable in region, or available with a quantity and either a price or a no-price label. The
 * view holder only keeps the binding, and all views are set inside onBindViewHolder.
 */
package unnamed

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import ru.quasalor.market.R
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.quasalor.market.entity.cart.CartItem
import ru.quasalor.market.model.system.ResourceManager

class CartAdapter(
    val resourceManager: ResourceManager,
    val clickListener: (CartItem) -> Unit,
    val deleteListener: (CartItem) -> Unit,
) : AdapterDelegate<List<Any>>() {
    /**
     * Only CartItem positions are handled here, so other item types in the same list fall through
     * to other delegates.
     */
    override fun isForViewType(items: List<Any>, position: Int): Boolean = items[position] is CartItem

    override fun onCreateViewHolder(parent: ViewGroup) = CartItemViewHolder(parent.inflate(R.layout.item_cart), clickListener, deleteListener)

    override fun onBindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        // The cast cannot fail for positions that isForViewType accepted.
        val item = items[position] as CartItem
        with((holder as CartItemViewHolder).binding) {
            textUnavailable.text = resourceManager.getMessage("cart_priceView_notAvailable_title")
            textUnavailableInRegion.text = resourceManager.getMessage("cart_priceView_notAvailableRegion_title")
            textWithoutPrice.text = resourceManager.getMessage("cart_priceView_undefined_title")

            // Listeners are reassigned on every bind, so a recycled row always reports the item it
            // currently shows.
            productImage.setOnClickListener { deleteListener(item) }
            root.setOnClickListener { clickListener(item) }

            textProductTitle.text = item.product.title
            // Order matters: an item that is both unavailable and unavailable in its region takes
            // the first branch and shows only textUnavailable.
            when {
                !item.isAvailable -> {
                    textProductTitle.setTextColor(holder.itemView.getColor(R.color.product_color_unavailable))
                    textUnavailable.show()
                    textUnavailableInRegion.hide()
                    textCount.makeGone()
                    textPrice.hide()
                    textWithoutPrice.hide()
                    textMeasure.hide()
                }
                !item.isAvailableInRegion -> {
                    textProductTitle.setTextColor(holder.itemView.getColor(R.color.product_color_unavailable))
                    textUnavailableInRegion.show()
                    textUnavailable.hide()
                    textCount.makeGone()
                    textPrice.hide()
                    textWithoutPrice.hide()
                    textMeasure.hide()
                }
                else -> {
                    textProductTitle.setTextColor(holder.itemView.getColor(R.color.product_color_available))
                    textCount.show()
                    // The text is the formatted quantity, one space, then the unit's short title.
                    textCount.text = buildString { append(item.quantity.formatQuantity()).append(' ').append(item.product.measureUnit.shortTitle) }
                    textUnavailable.hide()
                    textUnavailableInRegion.hide()
                    // A price shows only when the item has no contract and the product has a
                    // price; an item with a contract always gets the no-price label, even if the
                    // product is priced.
                    if (!item.hasContract && item.product.hasPrice) {
                        textPrice.text = item.product.price
                        textMeasure.text = item.product.measureUnitWithCurrency
                        textWithoutPrice.hide()
                        textPrice.show()
                        textMeasure.show()
                    } else {
                        textWithoutPrice.show()
                        textPrice.hide()
                        textMeasure.hide()
                    }
                }
            }
        }
    }

    inner class CartItemViewHolder(
        containerView: View,
        private val clickListener: (CartItem) -> Unit,
        private val deleteListener: (CartItem) -> Unit,
    ) : RecyclerView.ViewHolder(containerView) {
        val binding: ItemCartBinding = ItemCartBinding.bind(containerView)
    }
}
