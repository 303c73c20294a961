/*
 * Adapter delegate that draws the Region entries of a mixed item list as tappable rows, with the
 * selected region in medium font, sky blue and a check icon, and the others in regular font and
 * gray with the uncheck icon.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import ru.quasalor.market.R
import ru.quasalor.market.entity.common.Region

class RegionAdapter constructor(
    private val clickListener: (Region) -> Unit
) : AdapterDelegate<MutableList<Any>>() {

    override fun isForViewType(items: MutableList<Any>, position: Int): Boolean {
        // Handles only positions that hold a Region, so other item types in the same list go to
        // other delegates.
        return items[position] is Region
    }

    override fun onBindViewHolder(
        items: MutableList<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        // Holders for this delegate come from onCreateViewHolder below, which always builds a
        // RegionViewHolder.
        val regionHolder = holder as RegionViewHolder
        val region = items[position] as Region

        val textView: AppCompatTextView = regionHolder.containerView.findViewById(R.id.item_region)!!

        textView.text = region.title
        // A new click handler is set on every bind, because a recycled row may now show a
        // different region.
        textView.setOnClickListener(RegionClickHandler(regionHolder, region))

        // Each branch sets the font, color and end icon, so a recycled row never keeps the other
        // state's styling.
        if (region.selected) {
            textView.typeface = ResourcesCompat.getFont(textView.context, R.font.rub_medium)
            textView.setTextColor(textView.color(R.color.sky_blue))

            // The icon goes in the end slot, so its side follows the layout direction.
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0, 0, R.drawable.ic_region_check, 0
            )
        } else {
            textView.typeface = ResourcesCompat.getFont(textView.context, R.font.rub_regular)
            textView.setTextColor(textView.color(R.color.color_gray))

            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0, 0, R.drawable.ic_region_uncheck, 0
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return RegionViewHolder(parent.inflate(R.layout.adapter_region), clickListener)
    }

    inner class RegionViewHolder(
        val containerView: View,
        val clickListener: (Region) -> Unit
    ) : RecyclerView.ViewHolder(containerView)
}
