/*
 * Adapter delegate that renders Category items in a mixed-type list: it claims positions holding a
 * Category, inflates the category row layout for new holders, and binds the title text plus a
 * click handler that passes the category to the supplied listener.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import ru.quasalor.market.R
import ru.quasalor.market.entity.catalog.Category

class CategoryAdapter(
  private val clickListener: (Category) -> Unit
) : AdapterDelegate<List<Any>>() {

  override fun isForViewType(items: List<Any>, position: Int): Boolean =
    items[position] is Category

  override fun onBindViewHolder(
    items: List<Any>,
    position: Int,
    holder: RecyclerView.ViewHolder,
    payloads: List<Any>
  ) {
    // This cast holds because isForViewType only claims positions whose item is a Category.
    val category = items[position] as Category

    (holder as CategoryViewHolder).bind(category)
  }

  override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
    val view = parent.inflate(R.layout.component_category)
    return CategoryViewHolder(view, clickListener)
  }

  class CategoryViewHolder(
    val containerView: View,
    private val clickListener: (Category) -> Unit
  ) : RecyclerView.ViewHolder(containerView) {

    fun bind(category: Category) {
      // The click listener is set again on every bind, so a recycled holder reports the category
      // it now shows, not one bound earlier.
      containerView.findViewById<View>(R.id.textTitle)!!.setOnClickListener { clickListener(category) }
      containerView.findViewById<AppCompatTextView>(R.id.textTitle)!!.text = category.title
    }
  }
}
