/*
 * Adapter delegate that renders OrderHistoryLocal items of type HEADER within a mixed list.
 * isForViewType claims them, and onCreateViewHolder inflates the header layout into a
 * HeaderViewHolder. onBindViewHolder then writes the order number through the "order_list_number"
 * message.
 */
package unnamed

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import ru.quasalor.market.R
import ru.quasalor.market.entity.order.OrderHistoryLocal
import ru.quasalor.market.entity.order.OrderHistoryLocalType
import ru.quasalor.market.model.system.ResourceManager

class OrderHistoryHeaderAdapter(
    val resourceManager: ResourceManager
) : AdapterDelegate<List<Any>>() {

    /**
     * The type is compared by identity; other item classes or types are left to other delegates.
     */
    override fun isForViewType(items: List<Any>, position: Int): Boolean =
        items[position] is OrderHistoryLocal && (items[position] as OrderHistoryLocal).type === OrderHistoryLocalType.HEADER

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // The casts rely on isForViewType having matched this position. Payloads are ignored, so
        // every bind rewrites the header text in full.
        val binding = (holder as HeaderViewHolder).binding
        val item = items[position] as OrderHistoryLocal
        // The number is converted to a string and formatted into the localized message.
        binding.header.text =
            resourceManager.getFormattedMessage("order_list_number", item.number.toString())
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        HeaderViewHolder(parent.inflate(R.layout.item_order_history_header))

    inner class HeaderViewHolder(containerView: View) : RecyclerView.ViewHolder(containerView) {
        val binding: ItemOrderHistoryHeaderBinding = ItemOrderHistoryHeaderBinding.bind(containerView)
    }
}
