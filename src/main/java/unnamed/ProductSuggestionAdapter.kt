/*
 * Renders the ProductShort items of a mixed list as suggestion rows. It claims positions that hold
 * a ProductShort and inflates the suggestion layout into a view holder. On bind it fills the
 * texts, resets the add-to-cart button, and shows either the price and measure or a no-price
 * label. The holder keeps the bound product, so the row-click listener set once in init reports
 * the item bound at click time.
 */
package unnamed

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import ru.quasalor.market.R
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.quasalor.market.entity.catalog.ProductShort
import ru.quasalor.market.model.system.ResourceManager

class ProductSuggestionAdapter(
    private val resourceManager: ResourceManager,
    private val clickListener: (ProductShort) -> Unit,
    private val addToCartClickListener: (ProductShort, Int) -> Unit
) : AdapterDelegate<List<Any>>() {

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        return items[position] is ProductShort
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ProductSuggestionViewHolder(
            parent.inflate(R.layout.item_suggestion_cart),
            clickListener,
            addToCartClickListener
        )
    }

    override fun onBindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val product = items[position] as ProductShort
        val viewHolder = holder as ProductSuggestionViewHolder
        val binding = viewHolder.binding

        binding.textWithoutPrice.text = resourceManager.getMessage("cart_priceView_undefined_title")
        binding.textAddToCart.text = resourceManager.getMessage("cart_main_suggestionButtonAdd_title")

        viewHolder.item = product
        // A new listener is attached on every bind because holders are recycled, and the show and
        // hide calls below reset any progress state left from the product bound before.
        binding.textAddToCart.setOnClickListener(AddToCartClickListener(viewHolder))
        binding.textAddToCart.show()
        binding.viewAddToCartProgress.hide()
        binding.textProductTitle.text = product.title
        binding.textPrice.text = product.price
        binding.textMeasure.text = product.measureUnitWithCurrency
        // A contract product, or one with no price, shows the no-price text in place of the price
        // and measure. For example, hasContract true with a price still hides the price.
        if (product.hasContract || !product.hasPrice) {
            binding.textWithoutPrice.show()
            binding.textPrice.hide()
            binding.textMeasure.hide()
        } else {
            binding.textWithoutPrice.hide()
            binding.textPrice.show()
            binding.textMeasure.show()
        }
    }

    inner class ProductSuggestionViewHolder(
        containerView: View,
        val clickListener: (ProductShort) -> Unit,
        val addToCartClickListener: (ProductShort, Int) -> Unit
    ) : RecyclerView.ViewHolder(containerView) {

        val binding = ItemSuggestionCartBinding.bind(containerView)

        lateinit var item: ProductShort

        init {
            containerView.setOnClickListener { clickListener(item) }
        }
    }
}
