/*
 * Binds ProductShort entries of a mixed item list to product card views, as one delegate in an
 * adapter-delegates RecyclerView setup. The delegate claims positions holding a ProductShort,
 * creates ProductViewHolder instances that carry the callbacks passed to the adapter, and on each
 * bind sets up every piece of card state: texts, price and promotion visibility, image, favorite
 * icon and label. The holder keeps the currently bound product so its click handler reports the
 * right item after views are recycled. A favorite tap swaps the star for a progress view until the
 * next bind restores it.
 */
package unnamed

import android.graphics.Paint
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import ru.quasalor.market.R
import ru.quasalor.market.entity.catalog.ProductShort
import ru.quasalor.market.model.system.ResourceManager

class ProductListAdapter(
    private val resourceManager: ResourceManager,
    private val clickListener: (ProductShort) -> Unit,
    private val favoriteClickListener: (ProductShort) -> Unit,
    private val updateQuantityClickListener: (ProductShort, Double) -> Unit,
    private val textFieldClickListener: (ProductShort) -> Unit
) : AdapterDelegate<List<Any>>() {

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        return items[position] is ProductShort
    }

    override fun onBindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        // This cast holds because onCreateViewHolder only ever returns ProductViewHolder.
        val viewHolder = holder as ProductViewHolder
        // The cast relies on isForViewType having matched this position to a ProductShort.
        val item = items[position] as ProductShort

        viewHolder.binding.textPromotion.text = resourceManager.getMessage("products_list_promo")
        viewHolder.binding.textWithoutPrice.text = resourceManager.getMessage("products_list_noPrice")

        // This is reassigned on every bind, so a recycled holder's clicks report the current
        // product and never touch the lateinit before it is set.
        viewHolder.item = item

        viewHolder.binding.viewQuantity.bind(item, viewHolder.updateQuantityClickListener, viewHolder.textFieldClickListener)
        viewHolder.binding.buttonAddToCart.setOnClickListener(AddToCartClickListener(viewHolder))
        // Any positive quantity hides the add button. For example, 2 makes it invisible, while 0
        // or a negative value shows it.
        if (viewHolder.item.quantity > 0) {
            viewHolder.binding.buttonAddToCart.invisible()
        } else {
            viewHolder.binding.buttonAddToCart.visible()
        }

        // These are reset on every bind because clickEvent hides the favorite button and shows its
        // progress view, and a recycled holder would otherwise keep that state.
        viewHolder.binding.buttonFavorite.visible()
        viewHolder.binding.viewFavoriteProgress.gone()
        viewHolder.binding.viewAddToCartProgress.gone()

        viewHolder.binding.textTitle.text = item.title
        viewHolder.binding.textPrice.text = item.price
        viewHolder.binding.textMeasure.text = item.measureUnitWithCurrency

        // Prices appear only when the item has no contract and has a price. With hasContract true,
        // the no-price text is shown even if hasPrice is true.
        if (!item.hasContract && item.hasPrice) {
            viewHolder.binding.textWithoutPrice.gone()
            viewHolder.binding.textPrice.visible()
            viewHolder.binding.textMeasure.visible()

            if (item.hasPromotion) {
                viewHolder.binding.textOldPrice.text = item.oldPrice
                viewHolder.binding.textOldMeasure.text = item.measureUnitWithCurrency
                // A promotion with an empty oldPrice shows no struck-through old price.
                if (item.oldPrice.isNotEmpty()) {
                    viewHolder.binding.textOldPrice.visible()
                    viewHolder.binding.textOldMeasure.visible()
                } else {
                    viewHolder.binding.textOldPrice.invisible()
                    viewHolder.binding.textOldMeasure.gone()
                }
            } else {
                viewHolder.binding.textOldPrice.invisible()
                viewHolder.binding.textOldMeasure.gone()
            }
        } else {
            viewHolder.binding.textWithoutPrice.visible()
            viewHolder.binding.textPrice.gone()
            viewHolder.binding.textMeasure.gone()
            viewHolder.binding.textOldPrice.invisible()
            viewHolder.binding.textOldMeasure.gone()
            // This setting is not final, because the isPromotional check below runs afterwards and
            // decides textPromotion's visibility in both branches.
            viewHolder.binding.textPromotion.gone()
        }

        if (item.hasPromotion) {
            // The end date is prefixed with a fixed label and is shown whenever hasPromotion is
            // true, whatever the price branch chose.
            viewHolder.binding.textPromotionDateEnd.text = "До ${item.promotionEndDate}"
            viewHolder.binding.textPromotionDateEnd.visible()
        } else {
            viewHolder.binding.textPromotionDateEnd.gone()
        }

        if (item.isPromotional) {
            viewHolder.binding.textPromotion.visible()
        } else {
            viewHolder.binding.textPromotion.gone()
        }

        viewHolder.binding.imageProduct.apply {
            // A blank URL, such as one holding only spaces, falls back to the stub drawable
            // instead of going to Glide.
            if (item.image.isNotBlank())
                Glide.with(this).load(item.image).into(this)
            else
                setImageResource(R.drawable.product_image_stub)
        }

        viewHolder.binding.buttonFavorite.apply {
            if (item.isFavorite)
                setImageResource(R.drawable.ic_star_selected)
            else
                setImageResource(R.drawable.ic_star)
        }

        viewHolder.binding.textLabel.apply {
            // The label is hidden when either the label or its title is null or empty.
            if (item.label?.title.isNullOrEmpty()) {
                this.gone()
            } else {
                this.visible()
                text = item.label?.title
                // The label's color string is converted and applied as a tint to the current state
                // of the background drawable.
                background.current.applyTint(item.label?.color.hexColorToInt())
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ProductViewHolder(parent.inflate(R.layout.item_product), clickListener, favoriteClickListener, updateQuantityClickListener, textFieldClickListener)
    }


    /**
     * Listeners are passed in explicitly, even though the inner class could reach the adapter's
     * own fields.
     */
    inner class ProductViewHolder(
        containerView: View,
        val clickListener: (ProductShort) -> Unit,
        val favoriteClickListener: (ProductShort) -> Unit,
        val updateQuantityClickListener: (ProductShort, Double) -> Unit,
        val textFieldClickListener: (ProductShort) -> Unit
    ) : RecyclerView.ViewHolder(containerView) {

        val binding = ItemProductBinding.bind(containerView)
        lateinit var item: ProductShort

        init {
            // One handler serves both views and tells them apart by identity in clickEvent.
            binding.viewClickArea.setOnClickListener(this::clickEvent)
            binding.buttonFavorite.setOnClickListener(this::clickEvent)
            // The strike-through flag is ORed into the paint once at creation, and it stays set
            // across all later binds.
            binding.textOldPrice.paintFlags = binding.textOldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            binding.textOldMeasure.paintFlags = binding.textOldMeasure.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }

        private fun clickEvent(view: View) {
            when (view) {
                binding.viewClickArea -> clickListener(item)
                binding.buttonFavorite -> {
                    // The star stays replaced by the progress view until onBindViewHolder runs
                    // again for this holder.
                    binding.buttonFavorite.gone()
                    binding.viewFavoriteProgress.visible()
                    favoriteClickListener(item)
                }
            }
        }
    }
}
