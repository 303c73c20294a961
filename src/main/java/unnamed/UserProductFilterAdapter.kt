/*
 * Renders LsrUserProductFilter entries of a mixed List<Any> as selectable rows: tapping the name
 * calls clickListener and tapping the edit icon calls editListener, both handed from the
 * constructor into each holder by onCreateViewHolder. onBindViewHolder styles each row by the
 * filter's selected flag, switching font, text color and leading icon.
 */
package unnamed

import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import ru.quasalor.market.R
import ru.quasalor.market.entity.LsrUserProductFilter

class UserProductFilterAdapter(val clickListener: (filter: LsrUserProductFilter) -> Unit, val editListener: (filter: LsrUserProductFilter) -> Unit) : AdapterDelegate<List<Any>>() {

    class UserProductFilterViewHolder(
        val containerView: View,
        val clickListener: (filter: LsrUserProductFilter) -> Unit,
        val editListener: (filter: LsrUserProductFilter) -> Unit
    ) : RecyclerView.ViewHolder(containerView)

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        return items[position] is LsrUserProductFilter
    }

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val userProductHolder = (holder as UserProductFilterViewHolder)

        val currentItem = items[position] as LsrUserProductFilter
        // The holder keeps only its container view, so both child views are found with
        // findViewById on every bind.
        val tvFilter = userProductHolder.containerView.findViewById<AppCompatTextView>(R.id.tv_filter)
        tvFilter.text = currentItem.name
        // The listener is set again on each bind so that the captured currentItem always matches
        // the item now shown in a recycled row.
        tvFilter.setOnClickListener { userProductHolder.clickListener(currentItem) }
        // Both branches set font, color and icon, so no styling from a previously bound item stays
        // on a recycled row.
        if (currentItem.selected) {
            tvFilter.typeface = ResourcesCompat.getFont(tvFilter.context, R.font.inter_of_medium)
            tvFilter.setTextColor(tvFilter.getColor(R.color.cornflower_blue))
            tvFilter.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_list_selected, 0, 0, 0)
        } else {
            tvFilter.typeface = ResourcesCompat.getFont(tvFilter.context, R.font.inter_of_semi_bold)
            tvFilter.setTextColor(tvFilter.getColor(R.color.san_marino))
            tvFilter.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_list_default, 0, 0, 0)
        }

        val ivEditList = userProductHolder.containerView.findViewById<AppCompatImageView>(R.id.iv_edit_list)
        // Like the name listener, this is set again on each bind so that edits go to the item now
        // shown.
        ivEditList.setOnClickListener { userProductHolder.editListener(currentItem) }
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return UserProductFilterViewHolder(parent.inflate(R.layout.item_my_product_filter), clickListener, editListener)
    }
}
