/*
 * Holds two paging helpers: an extension that exposes PagingAdapter's listDiffer as differ, and a
 * delegate that draws the ProgressItem marker as a centered spinner. The delegate claims a
 * position only when the item is that very object. Since the row shows no data, binding does
 * nothing.
 */
package unnamed

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

// The paging lists' own pieces: the differ the span lookups read and the row shown while a page
// loads.

val PagingAdapter.differ: AsyncListDiffer<Any> get() = listDiffer

/** The row at the end of a list while its next page loads. */
object ProgressItem

class ProgressAdapterDelegate : AdapterDelegate<List<Any>>() {
    /**
     * An identity check: only the ProgressItem object itself matches.
     */
    override fun isForViewType(items: List<Any>, position: Int) = items[position] === ProgressItem

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val row = FrameLayout(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            addView(ProgressBar(parent.context), FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
        // An anonymous holder is enough because nothing is ever bound to it.
        return object : RecyclerView.ViewHolder(row) {}
    }

    override fun onBindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) = Unit
}
