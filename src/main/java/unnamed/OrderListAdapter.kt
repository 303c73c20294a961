/*
 * Binds Order items in a delegated RecyclerView list, where each delegate claims only the
 * positions it can render. A holder looks up its views once and keeps them in a binding. Each bind
 * then fills those views from the order: number, price, creator, date, state text and colors, and
 * rating. Strings come from ResourceManager by key, and clicks are wired per bind.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import ru.quasalor.market.R
import ru.quasalor.market.entity.order.Order
import ru.quasalor.market.model.system.ResourceManager

class OrderListAdapter(private val resourceManager: ResourceManager, private val clickListener: (Order) -> Unit) : AdapterDelegate<List<Any>>() {
    /**
     * Claims only Order positions, so the cast to Order in onBindViewHolder cannot fail for
     * positions this delegate accepts.
     */
    override fun isForViewType(items: List<Any>, position: Int): Boolean { return items[position] is Order }
    /**
     * The cast holds because onCreateViewHolder here always returns an OrderViewHolder.
     */
    override fun onBindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) { val holder = holder as OrderViewHolder
        val item = items[position]
        val order = item as Order
        // A new listener is set on each bind because holders are recycled, and the click must
        // refer to the order bound now.
        holder.binding.container.setOnClickListener(OrderClickListener(holder, order))
        holder.binding.numberOrder.text = resourceManager.getFormattedMessage("order_list_number", order.number)

        // An empty total shows fixed placeholder text instead of a formatted price.
        if (order.total.isNotEmpty())
            holder.binding.priceOrder.text = resourceManager.getFormattedMessage("reqeust_item_price", order.total)
        else
            holder.binding.priceOrder.text = "Стоимость уточняется"


        // isNotBlank hides the creator line for whitespace-only names too, not just empty ones.
        if (order.orderCreator.isNotBlank()) {
            holder.binding.textCreatorOrder.isVisible = true
            holder.binding.textCreatorOrder.text = order.orderCreator
        } else
            holder.binding.textCreatorOrder.isVisible = false

        holder.binding.textDateCreateOrder.text = resourceManager.getFormattedMessage("request_item_created_at", order.createDate)
        // The state name is used as a resource key, so a name with no matching message depends on
        // how getMessage handles it.
        holder.binding.orderState.text = resourceManager.getMessage(order.stateName)

        holder.binding.orderState.setTextColor(ViewUtils.parseColor(order.statusTextColor))
        // Tints the background's current drawable, so the badge color follows the order's status
        // color.
        ViewUtils.setDrawableColor(holder.binding.orderState.background.current, ViewUtils.parseColor(order.statusBackgroundColor))

        // A null rating hides the rating view. Any other value goes through toInt, so the
        // formatted text gets an integer string.
        when (val rating = order.rating) {
            null -> {
                ViewUtils.hide(holder.binding.rating)
            }
            else -> {
                ViewUtils.show(holder.binding.rating)
                holder.binding.rating.text = resourceManager.getFormattedMessage("order_list_rating", rating.toInt().toString())
            }
        }
    }
    /**
     * The click listener given to the adapter is handed to every holder it creates.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder { return OrderViewHolder(ViewUtils.inflate(parent, R.layout.item_order, false, 2), clickListener) }

    inner class OrderViewHolder(containerView: View, val clickListener: (Order) -> Unit) : RecyclerView.ViewHolder(containerView) {
        // Looks up every view of the item layout and fails with the missing view's resource name
        val binding: ItemOrderBinding = run {
            // id is updated just before each lookup, so when a lookup returns null it still names
            // the first view that was missing.
            var id = R.id.image
            val image = containerView.findViewById<AppCompatImageView>(R.id.image)
            if (image != null) {
                id = R.id.numberOrder
                val numberOrder = containerView.findViewById<AppCompatTextView>(R.id.numberOrder)
                if (numberOrder != null) {
                    id = R.id.orderState
                    val orderState = containerView.findViewById<AppCompatTextView>(R.id.orderState)
                    if (orderState != null) {
                        id = R.id.priceOrder
                        val priceOrder = containerView.findViewById<AppCompatTextView>(R.id.priceOrder)
                        if (priceOrder != null) {
                            id = R.id.rating
                            val rating = containerView.findViewById<AppCompatTextView>(R.id.rating)
                            if (rating != null) {
                                id = R.id.textCreatorOrder
                                val textCreatorOrder = containerView.findViewById<AppCompatTextView>(R.id.textCreatorOrder)
                                if (textCreatorOrder != null) {
                                    id = R.id.textDateCreateOrder
                                    val textDateCreateOrder = containerView.findViewById<AppCompatTextView>(R.id.textDateCreateOrder)
                                    if (textDateCreateOrder != null) {
                                        // The cast throws if the inflated layout's root is not a
                                        // ConstraintLayout.
                                        val root = containerView as ConstraintLayout
                                        return@run ItemOrderBinding(
                                            root, image, numberOrder, orderState, priceOrder, rating,
                                            textCreatorOrder, textDateCreateOrder, root
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Only reached when some lookup returned null; building the binding returns early
            // otherwise.
            val resourceName = containerView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }
}
