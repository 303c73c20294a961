/*
 * Renders FactOrderProductItem entries of a mixed List<Any> as an AdapterDelegate: isForViewType
 * claims positions that hold that type, onCreateViewHolder inflates the row and wraps it in a
 * holder that keeps its view binding, and onBindViewHolder fills in title, quantity with unit, a
 * price or a no-price label, and a shipping status line. Each bind sets both the shown and hidden
 * state of every toggled view, because a recycled holder keeps whatever the previous item left.
 */
package unnamed

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import java.util.Locale

import ru.quasalor.market.R
import ru.quasalor.market.entity.order.FactOrderProductItem
import ru.quasalor.market.entity.order.OrderState
import ru.quasalor.market.model.system.ResourceManager

class FactOrderProductAdapter(val resourceManager: ResourceManager, orderState: String) : AdapterDelegate<List<Any>>() {

    /**
     * The layout is bound once per holder, so every later bind reuses the generated view
     * references instead of looking them up again.
     */
    class FactOrderProductViewHolder(containerView: View) : RecyclerView.ViewHolder(containerView) {
        val binding = ItemProductInFactOrderBinding.bind(containerView)
    }

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        return items[position] is FactOrderProductItem
    }

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // The cast holds because this delegate's onCreateViewHolder made the holder for a position
        // that isForViewType accepted.
        val factOrderProductHolder = (holder as FactOrderProductViewHolder)

        val factOrderProduct = items[position] as FactOrderProductItem

        // This is set on every bind, even when the label stays hidden, so the text is ready
        // whenever the no-price branch shows it.
        factOrderProductHolder.binding.textWithoutPrice.text = resourceManager.getMessage("cart_priceView_undefined_title")

        factOrderProductHolder.binding.textProductTitle.text = factOrderProduct.title
        // A single space joins the two parts: if formatQuantity returns "2" and shortTitle is
        // "kg", the text is "2 kg".
        factOrderProductHolder.binding.textCount.text = (StringBuilder().append(factOrderProduct.quantity.formatQuantity()).append(' ').append(factOrderProduct.measureUnit.shortTitle).toString())
        // A price is shown only when the display string is non-empty and the numeric _price is
        // above zero; an empty string or a price of 0 both fall through to the no-price label.
        if (factOrderProduct.price.isNotEmpty() && factOrderProduct._price > 0) {
            factOrderProductHolder.binding.textWithoutPrice.hide()

            factOrderProductHolder.binding.textPrice.show()
            factOrderProductHolder.binding.textMeasure.show()

            factOrderProductHolder.binding.textPrice.text = factOrderProduct.price
            factOrderProductHolder.binding.textMeasure.text = factOrderProduct.measureUnitWithCurrency
        } else {
            factOrderProductHolder.binding.textWithoutPrice.show()
            factOrderProductHolder.binding.textPrice.hide()
            factOrderProductHolder.binding.textMeasure.hide()
        }
        // Without a shipping date the status line is hidden, whatever the state is.
        if (factOrderProduct.shippingDate.isEmpty()) {
            factOrderProductHolder.binding.itemStatusText.hide()
        } else {
            factOrderProductHolder.binding.itemStatusText.show()

            // States are compared lower-cased in the default locale
            val state = factOrderProduct.state.toLowerCase(Locale.getDefault())
            // There are three cases: SHIPPING and SHIPPED each get a title, the date and their own
            // icon, while any other state gets the localized stateName text with the icon cleared,
            // so a recycled row keeps no icon from a previous item.
            if (state != OrderState.SHIPPING.name.toLowerCase(Locale.getDefault())) {
                if (state != OrderState.SHIPPED.name.toLowerCase(Locale.getDefault())) {
                    factOrderProductHolder.binding.itemStatusText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0,
                        0,
                        0,
                        0
                    )
                    factOrderProductHolder.binding.itemStatusText.text = resourceManager.getMessage(factOrderProduct.stateName)
                } else {
                    factOrderProductHolder.binding.itemStatusText.text = StringBuilder()
                        .append(resourceManager.getMessage("orderItem_shipped_title"))
                        .append(" ")
                        .append(factOrderProduct.shippingDate).toString()
                    factOrderProductHolder.binding.itemStatusText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.ic_orderline_shipped,
                        0,
                        0,
                        0
                    )
                }
            } else {
                factOrderProductHolder.binding.itemStatusText.text = StringBuilder()
                    .append(resourceManager.getMessage("orderItem_shipping_title"))
                    .append(" ")
                    .append(factOrderProduct.shippingDate).toString()
                factOrderProductHolder.binding.itemStatusText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ic_orderline_shipping,
                    0,
                    0,
                    0
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return FactOrderProductViewHolder(parent.inflate(R.layout.item_product_in_fact_order))
    }
}
