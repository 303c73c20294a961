/*
 * Adapter delegate for String entries in a mixed item list, with each string being an image
 * source. A non-blank string is loaded into the row's image with Glide and gets a click listener.
 * A blank string shows a stub drawable instead. The click callback given to the constructor is
 * handed to each view holder.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import ru.quasalor.market.R

class StringListAdapter(clickListener: (String) -> Unit) : AdapterDelegate<List<Any>>() {
    val onItemClick: (String) -> Unit = clickListener

    /**
     * The type check decides which entries this delegate handles; every other type is left to
     * other delegates.
     */
    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        return items[position] is String
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // Rows reuse the item_product_image layout, and each holder gets the same onItemClick.
        return StringViewHolder(parent.inflate(R.layout.item_product_image), onItemClick)
    }

    override fun onBindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val stringViewHolder = holder as StringViewHolder
        val data = items[position] as String
        // Only non-blank strings get a click listener here; a blank one drops a recycled row's.
        if (!data.isBlank()) {
            stringViewHolder.containerView.setOnClickListener(StringItemClickListener(stringViewHolder, data))
        } else {
            stringViewHolder.containerView.setOnClickListener(null)
        }
        // The layout must contain R.id.iv; if it does not, the !! throws NullPointerException.
        val imageView = stringViewHolder.containerView.findViewById<AppCompatImageView>(R.id.iv)!!
        if (!data.isBlank()) {
            // Glide is tied to the image view, so the load follows that view's lifecycle.
            Glide.with(imageView).load(data).into(imageView)
        } else {
            imageView.setImageResource(R.drawable.product_image_stub)
        }
    }

    inner class StringViewHolder(val containerView: View, val clickListener: (String) -> Unit) : RecyclerView.ViewHolder(containerView)
}
