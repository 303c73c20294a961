/*
 * Renders the Transaction items of a mixed item list as rows in a delegate-based RecyclerView
 * adapter. isForViewType claims a position only when its item is a Transaction, so
 * onBindViewHolder can cast both the holder and the item without checks. Each created holder looks
 * up its four text views once. Binding then fills them with texts from the resource manager and
 * attaches a TransactionClickListener built from that holder and transaction.
 */
package unnamed

import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import ru.quasalor.market.R
import ru.quasalor.market.entity.order.Transaction
import ru.quasalor.market.model.system.ResourceManager

class TransactionListAdapter(
	private val resourceManager: ResourceManager,
	private val clickListener: (Transaction) -> Unit
) : AdapterDelegate<List<Any>>() {

	override fun isForViewType(items: List<Any>, position: Int): Boolean {
		return items[position] is Transaction
	}


	override fun onBindViewHolder(
		items: List<Any>,
		position: Int,
		holder: RecyclerView.ViewHolder,
		payloads: List<Any>
	) {
		holder as TransactionViewHolder

		val transaction = items[position] as Transaction

		holder.binding.container.setOnClickListener(TransactionClickListener(holder, transaction))

		// The label and the number are joined directly, with no separator added here.
		holder.binding.numberRequest.text = StringBuilder()
			.append(resourceManager.getMessage("transactionList_requestNumber"))
			.append(transaction.requestNumber)
			.toString()

		holder.binding.numberOrder.text = StringBuilder()
			.append(resourceManager.getMessage("transactionList_orderNumber"))
			.append(transaction.orderNumber)
			.toString()

		// An empty total shows a fixed Russian text instead of a formatted price.
		if (transaction.total.isNotEmpty()) {
			holder.binding.priceOrder.text = resourceManager.getFormattedMessage("transaction_price", transaction.total)
		} else {
			holder.binding.priceOrder.text = "Стоимость уточняется"
		}

		holder.binding.textDate.text = resourceManager.getFormattedMessage("transaction_created", transaction.date)
	}


	override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
		return TransactionViewHolder(parent.inflate(R.layout.item_transaction), clickListener)
	}


	inner class TransactionViewHolder constructor(
		containerView: View,
		val clickListener: (Transaction) -> Unit
	) : RecyclerView.ViewHolder(containerView) {

		// Looks up the item views; fails with the resource name of the first one that is missing.
		val binding: ItemTransactionBinding = run {
			// missingId is advanced before each lookup, so on failure it holds the ID of the first
			// view not found. For example, if numberRequest is absent, the message names
			// R.id.numberRequest.
			var missingId = R.id.numberOrder
			val numberOrder = containerView.findViewById<AppCompatTextView>(R.id.numberOrder)
			if (numberOrder != null) {
				missingId = R.id.numberRequest
				val numberRequest = containerView.findViewById<AppCompatTextView>(R.id.numberRequest)
				if (numberRequest != null) {
					missingId = R.id.priceOrder
					val priceOrder = containerView.findViewById<AppCompatTextView>(R.id.priceOrder)
					if (priceOrder != null) {
						missingId = R.id.textDate
						val textDate = containerView.findViewById<AppCompatTextView>(R.id.textDate)
						if (textDate != null) {
							// The root view is cast, so a root that is not a ConstraintLayout
							// throws ClassCastException. The same layout fills two constructor
							// arguments.
							val layout = containerView as ConstraintLayout
							return@run ItemTransactionBinding(layout, numberOrder, numberRequest, priceOrder, textDate, layout)
						}
					}
				}
			}
			val resourceName = containerView.resources.getResourceName(missingId)
			throw NullPointerException("Missing required view with ID: " + resourceName)
		}
	}
}
