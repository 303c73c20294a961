/*
 * Binds order-product rows in an AdapterDelegates list: it claims positions holding an
 * OrderProductItem and creates holders from item_product_in_order. On bind it fills the title, the
 * count, and either the price with its unit-and-currency text or a placeholder. The holder
 * resolves all six views once when it is created, so binds read only fields already checked. A
 * layout missing one of those views fails at creation rather than on a later bind.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import ru.quasalor.market.R
import ru.quasalor.market.entity.order.OrderProductItem
import ru.quasalor.market.model.system.ResourceManager

/**
 * Delegate for rows holding an OrderProductItem; other item types in the same list are left to
 * other delegates.
 */
class OrderProductDelegate(
    val resourceManager: ResourceManager
) : AdapterDelegate<List<Any>>() {

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        // Only OrderProductItem positions are claimed here, which is what makes the casts in
        // onBindViewHolder hold.
        return items[position] is OrderProductItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // Each created holder runs the view lookup below once; binds reuse it.
        return ProductInOrderViewHolder(parent.inflate(R.layout.item_product_in_order))
    }

    override fun onBindViewHolder(
        items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>
    ) {
        // Holds because holders for this delegate's view type come only from onCreateViewHolder
        // above.
        val itemProductInOrder = holder as ProductInOrderViewHolder
        val product = items[position] as OrderProductItem
        with(itemProductInOrder) {
            // The placeholder text is set on every bind, even when it ends up hidden, so a
            // recycled row that switches to the no-price branch already has it.
            binding.textWithoutPrice.text =
                resourceManager.getMessage("cart_priceView_undefined_title")
            // Title and count are overwritten on every bind; the price text is written only when
            // shown and is hidden otherwise.
            binding.textProductTitle.text = product.product.title
            // The count reads as quantity text, a space, then the unit short title, e.g. "3" and
            // "m2" give "3 m2".
            binding.textCount.text =
                StringBuilder().append(product.quantity.quantityText).append(' ')
                    .append(product.product.measureUnit.shortTitle).toString()

            // A price is shown only if the formatted string is non-empty and the numeric value is
            // above zero; zero or negative falls back to the placeholder.
            if (product.product.price.isNotEmpty() && product.product._price > 0) {
                // Both branches set all three views' visibility because holders are reused and the
                // previous row's state would otherwise stay.
                binding.textWithoutPrice.hide()
                binding.textPrice.show()
                binding.textPrice.text = product.product.price
                // textMeasure is shown only beside a price; without one only the placeholder is
                // visible.
                binding.textMeasure.show()
                // Unit and currency come as one preformatted string from the product.
                binding.textMeasure.text = product.product.getMeasureUnitWithCurrency()
            } else {
                binding.textWithoutPrice.show()
                binding.textPrice.hide()
                binding.textMeasure.hide()
            }
        }
    }

    /**
     * Inner, so each holder keeps a reference to its delegate.
     */
    inner class ProductInOrderViewHolder(containerView: View) : RecyclerView.ViewHolder(containerView) {
        // Looks up every view of the item; throws naming the first one that is missing
        val binding: ItemProductInOrderBinding = run {
            // missingId always names the view about to be looked up, e.g. if barrier is found and
            // textCount is null, it is left at textCount when the chain falls through.
            var missingId = R.id.barrier
            // findViewById searches the whole row, so a view nested at any depth with this id is
            // found.
            val barrier = containerView.findViewById<Barrier>(R.id.barrier)
            if (barrier != null) {
                missingId = R.id.textCount
                val textCount = containerView.findViewById<AppCompatTextView>(R.id.textCount)
                if (textCount != null) {
                    missingId = R.id.textMeasure
                    val textMeasure = containerView.findViewById<AppCompatTextView>(R.id.textMeasure)
                    if (textMeasure != null) {
                        missingId = R.id.textPrice
                        val textPrice = containerView.findViewById<AppCompatTextView>(R.id.textPrice)
                        if (textPrice != null) {
                            missingId = R.id.textProductTitle
                            val textProductTitle = containerView.findViewById<AppCompatTextView>(R.id.textProductTitle)
                            if (textProductTitle != null) {
                                missingId = R.id.textWithoutPrice
                                val textWithoutPrice = containerView.findViewById<AppCompatTextView>(R.id.textWithoutPrice)
                                // Reaching this depth means all six lookups succeeded.
                                if (textWithoutPrice != null) {
                                    // A root that is not a ConstraintLayout fails here with
                                    // ClassCastException, not with the exception below.
                                    val root = containerView as ConstraintLayout
                                    // The same root fills the first and last arguments.
                                    return@run ItemProductInOrderBinding(
                                        root, barrier, textCount, textMeasure, textPrice,
                                        textProductTitle, textWithoutPrice, root
                                    )
                                }
                            }
                        }
                    }
                }
            }
            // getResourceName throws Resources.NotFoundException if missingId is not a known
            // resource.
            val resourceName = containerView.resources.getResourceName(missingId)
            // This path always throws, so no holder is built unless all six views exist.
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }
}
