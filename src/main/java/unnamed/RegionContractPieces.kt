/*
 * Draws the rows of the contacts' region picker and handles taps on them. RegionViewHolderFactory
 * styles each ContactRegion from its selected flag and hands a tap to a listener.
 * RegionItemsProvider is such a listener: it rewrites the flags in the presenter's regions list,
 * then has the presenter show the list again, which binds the rows anew.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import ru.quasalor.market.R
import ru.quasalor.market.entity.common.ContactRegion
import ru.quasalor.market.entity.common.Region
import ru.quasalor.market.model.interactor.AccountInteractor
import ru.quasalor.market.presentation.common.region.RegionPresenter
import ru.quasalor.market.ui.contacts.region.ContactsRegionFragment

// The pieces of the region pickers (the app's region, the contacts' region) and of the contract
// picker.

/** The rows of the contacts' region picker: a tap marks the region. */
class RegionViewHolderFactory(private val clickListener: (ContactRegion) -> Unit) : AdapterDelegate<List<Any>>() {

    /**
     * Only ContactRegion items are claimed, so other items in the same list are left for other
     * delegates.
     */
    override fun isForViewType(items: List<Any>, position: Int): Boolean = items[position] is ContactRegion

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(parent.inflate(R.layout.adapter_region)) {}

    override fun onBindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val region = items[position] as ContactRegion
        // The adapter_region layout must contain item_region, or the !! throws while binding.
        val textView: AppCompatTextView = holder.itemView.findViewById(R.id.item_region)!!
        textView.text = region.title
        // The listener is replaced at each bind, so a recycled row always reports the region it
        // was bound to last.
        textView.setOnClickListener { clickListener(region) }
        // Styled as the app's region rows: the marked one in medium sky blue with a check.
        textView.typeface = ResourcesCompat.getFont(textView.context, if (region.selected) R.font.rub_medium else R.font.rub_regular)
        // Font, color and end drawable are set in both branches, so a recycled row never keeps the
        // marking of the region it showed before.
        textView.setTextColor(textView.color(if (region.selected) R.color.sky_blue else R.color.color_gray))
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
            0, 0, if (region.selected) R.drawable.ic_region_check else R.drawable.ic_region_uncheck, 0
        )
    }
}

/** Marks the tapped region alone and shows the list again. */
class RegionItemsProvider(private val fragment: ContactsRegionFragment) : (ContactRegion) -> Unit {
    override fun invoke(region: ContactRegion) {
        with(fragment.presenter) {
            // Every flag is rewritten, so only the tapped id stays marked. With ids 1, 2 and 3 and
            // a tap on 2, the flags become false, true, false; regions sharing that id would all
            // be marked.
            regions.forEach { it.selected = it.id == region.id }
            // The list is shown only after all the flags are set, so the rows are drawn from the
            // finished marking.
            showRegions()
        }
    }
}
