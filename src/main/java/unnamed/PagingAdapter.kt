package unnamed

import android.annotation.SuppressLint

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter

class PagingAdapter(
    val nextPageCallback: () -> Unit,
    val itemDiff: (Any, Any) -> Boolean,
    vararg delegate: AdapterDelegate<List<Any>>
) : AsyncListDifferDelegationAdapter<Any>(object : DiffUtil.ItemCallback<Any>() {

    // A changed item comes as a new copy, so only the same object is drawn as is: a copy equal
    // to the shown item (one put back after a failed request) still redraws the card.
    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem === newItem
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // An item compared with itself matches without calling itemDiff.
        return when {
            oldItem === newItem -> true
            else -> itemDiff(oldItem, newItem)
        }
    }

    override fun getChangePayload(oldItem: Any, newItem: Any): Any {
        return Object()
    }
}) {

    var isLoadingPage = false

    /** The differ, which the screens' span lookups read (the library keeps it protected). */
    val listDiffer: AsyncListDiffer<Any> get() = differ

    init {
        setItems(mutableListOf())
        // The progress delegate is registered before any delegates passed in.
        delegatesManager.addDelegate(ProgressAdapterDelegate())
        delegate.forEach {
            delegatesManager.addDelegate(it)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any?>) {
        delegatesManager.onBindViewHolder(differ.currentList, position, holder, payloads)
        // ask for the next page when the last 20 items come into view
        if (!isLoadingPage && position >= differ.currentList.size - 20) {
            nextPageCallback()
        }
    }

    fun setItemsWithProgress(data: List<Any>, isPageProgress: Boolean) {
        // The data is copied into a new list. A trailing ProgressItem is added only when
        // isPageProgress is true.
        val newList = mutableListOf<Any>().apply {
            addAll(data)
            if (isPageProgress) {
                add(ProgressItem)
            }
        }
        setItems(newList)
    }
}
