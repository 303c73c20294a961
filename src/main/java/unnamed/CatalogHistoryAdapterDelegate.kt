/*
 * Shows the "History" entries of an order in a RecyclerView: it takes only OrderHistoryLocal items
 * of type HISTORY, inflates item_order_history for them and fills the date and changes text. The
 * view holder finds both text views once, when it is created, and keeps them in a binding, so each
 * bind only sets text.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import ru.quasalor.market.R
import ru.quasalor.market.entity.order.OrderHistoryLocal
import ru.quasalor.market.entity.order.OrderHistoryLocalType

/**
 * Адаптер для отображения элемента "История" в заказе
 * */
class CatalogHistoryAdapterDelegate : AdapterDelegate<List<Any>>() {

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        return items[position] is OrderHistoryLocal &&
            (items[position] as OrderHistoryLocal).type == OrderHistoryLocalType.HISTORY
    }

    /**
     * This runs only after isForViewType matched, so the holder is a HistoryViewHolder and the
     * item is an OrderHistoryLocal. A null date or changes value is shown as empty text, which
     * also clears text left over from a recycled row.
     */
    override fun onBindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        (holder as HistoryViewHolder).binding.textDate.text = (items[position] as OrderHistoryLocal).date ?: ""
        holder.binding.textChanges.text = (items[position] as OrderHistoryLocal).changes ?: ""
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return HistoryViewHolder(parent.inflate(R.layout.item_order_history))
    }

    inner class HistoryViewHolder(containerView: View) : RecyclerView.ViewHolder(containerView) {
        val binding: ItemOrderHistoryBinding

        /**
         * A missing view throws with the resource name, so a layout mismatch fails when the holder
         * is created rather than later during a bind.
         */
        init {
            // Все представления разметки обязательны
            val textChanges = containerView.findViewById<AppCompatTextView>(R.id.textChanges)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + containerView.resources.getResourceName(R.id.textChanges))
            val textDate = containerView.findViewById<AppCompatTextView>(R.id.textDate)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + containerView.resources.getResourceName(R.id.textDate))
            // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
            binding = ItemOrderHistoryBinding(containerView as ConstraintLayout, textChanges, textDate)
        }
    }
}
