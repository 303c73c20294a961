/*
 * Shows Contract items in a RecyclerView through an adapter delegate. It claims positions holding
 * a Contract, inflates item_contract into a holder, and on each bind sets the number, organization
 * and selection look. The holder looks up its four views once in init and keeps them in a binding;
 * if any is missing, it throws. Taps on the click area pass the holder's current contract, so a
 * bind must set it before any tap.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import ru.quasalor.market.R
import ru.quasalor.market.entity.account.Contract
import ru.quasalor.market.model.system.ResourceManager

class ContractListAdapter @JvmOverloads constructor(
    private val resourceManager: ResourceManager,
    private val clickListener: (Contract) -> Unit
) : AdapterDelegate<List<Any?>>() {

    override fun isForViewType(items: List<Any?>, position: Int): Boolean {
        return items[position] is Contract
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ContractViewHolder(
            parent.inflate(R.layout.item_contract),
            clickListener
        )
    }

    override fun onBindViewHolder(
        items: List<Any?>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any?>
    ) {
        (holder as ContractViewHolder).run {
            val item = items[position] as Contract
            // Stored so the click listener set in init reports the contract last bound to this
            // reused holder; a tap before the first bind reads an uninitialized lateinit property
            // and throws.
            this.contract = item

            binding.run {
                val txtNumber: TextView = textContractNumber
                // Stub contracts show a localized no-contract message and hide the organization
                // line. Real ones prefix the number, so number 42 shows "№42", and show the title.
                if (item.isStub) {
                    txtNumber.text =
                        resourceManager.getMessage("products_list_no_contract")
                    textContractOrganization.hide()
                } else {
                    txtNumber.text = "№" + item.number
                    textContractOrganization.text = item.title
                    // Needed because holders are recycled: a row hidden for a stub must be made
                    // visible again when it is reused for a real contract.
                    textContractOrganization.show()
                }

                // Both branches set font, color and check icon, so a recycled holder never keeps
                // the previous item's selection look.
                if (item.selected) {
                    txtNumber.typeface = ResourcesCompat.getFont(itemView.context, R.font.roboto_bold)
                    txtNumber.setTextColor(itemView.context.getColor(R.color.edittext_border_highlighted))
                    selectButton.setImageResource(R.drawable.ic_check_circle_selected)
                } else {
                    txtNumber.typeface = ResourcesCompat.getFont(itemView.context, R.font.roboto)
                    txtNumber.setTextColor(itemView.context.getColor(R.color.socialNetworkButtonTextColor))
                    selectButton.setImageResource(R.drawable.ic_check_circle_normal)
                }
            }
        }
    }

    inner class ContractViewHolder @JvmOverloads constructor(
        containerView: View,
        private val clickListener: (Contract) -> Unit
    ) : RecyclerView.ViewHolder(containerView) {

        lateinit var contract: Contract
        val binding: ItemContractBinding

        init {
            // id of the view looked up last, reported when it is missing
            var id = R.id.selectButton
            // Each lookup first stores its id, so the exception names the first view not found.
            // For example, a layout without textContractOrganization reports that id.
            binding = run {
                val selectButton = containerView.findViewById<AppCompatImageView>(id)
                if (selectButton != null) {
                    id = R.id.textContractNumber
                    val textContractNumber = containerView.findViewById<AppCompatTextView>(id)
                    if (textContractNumber != null) {
                        id = R.id.textContractOrganization
                        val textContractOrganization = containerView.findViewById<AppCompatTextView>(id)
                        if (textContractOrganization != null) {
                            id = R.id.viewClick
                            val clickArea = containerView.findViewById<View>(id)
                            if (clickArea != null) {
                                // Assumes the inflated root is a ConstraintLayout; the same object
                                // fills both the first and last binding slots.
                                val layout = containerView as ConstraintLayout
                                return@run ItemContractBinding(
                                    layout,
                                    selectButton,
                                    textContractNumber,
                                    textContractOrganization,
                                    clickArea,
                                    layout
                                )
                            }
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + containerView.resources.getResourceName(id)
                )
            }
            // Registered once per holder; the lambda reads contract at tap time rather than
            // capturing one item.
            binding.clickArea.setOnClickListener { clickListener(contract) }
        }
    }
}
