/*
 * Binds pickup points from a mixed list into selectable rows. Each bind stores the point in its
 * holder, then sets the radio image from selected, along with the title, address and working
 * hours. The holder attaches its click listener once, in init. Because that listener reads item
 * only when a click happens, a recycled holder reports whichever point it was last bound to.
 */
package unnamed

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import ru.quasalor.market.R
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.quasalor.market.entity.cart.delivery.PickupPoint

class PickupPointAdapter(
    private val clickListener: (PickupPoint) -> Unit
) : AdapterDelegate<List<Any>>() {
    override fun isForViewType(items: List<Any>, position: Int): Boolean = items[position] is PickupPoint

    override fun onCreateViewHolder(parent: ViewGroup) = PickupPointViewHolder(parent.inflate(R.layout.item_pickup_point), clickListener)

    override fun onBindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        // The cast holds because isForViewType accepted only PickupPoint here.
        val item = items[position] as PickupPoint
        (holder as PickupPointViewHolder).item = item
        with(holder.binding) {
            selectedImage.setImageResource(if (item.selected) R.drawable.radio_selected else R.drawable.radio_unselected)
            textPickupPointTitle.text = item.title
            textPickupPointAddress.text = item.address
            textPickupPointWorkingHours.text = item.workingHours
        }
    }

    inner class PickupPointViewHolder(
        containerView: View,
        private val clickListener: (PickupPoint) -> Unit
    ) : RecyclerView.ViewHolder(containerView) {
        val binding: ItemPickupPointBinding = ItemPickupPointBinding.bind(containerView)

        init {
            binding.root.setOnClickListener {
                clickListener(item)
            }
        }

        /**
         * onBindViewHolder must set this before the row can be clicked; reading it earlier throws.
         */
        lateinit var item: PickupPoint
    }
}
