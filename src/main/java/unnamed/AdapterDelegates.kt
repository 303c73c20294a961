package unnamed

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

// The part of the adapter-delegates scheme the screens use: each delegate makes and binds the
// rows of one kind of item, and a list adapter asks its delegates which one a row belongs to.

/** Makes and binds the rows of the items it claims in [isForViewType]. */
abstract class AdapterDelegate<T> {
    abstract fun isForViewType(items: T, position: Int): Boolean

    abstract fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder

    abstract fun onBindViewHolder(items: T, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>)
}

/** A delegate under its short names: [a] claims, [b] binds, [c] creates. */
abstract class fn1<T> : AdapterDelegate<T>() {
    abstract fun a(items: T, position: Int): Boolean

    abstract fun b(items: T, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>)

    abstract fun c(parent: ViewGroup): RecyclerView.ViewHolder

    override fun isForViewType(items: T, position: Int) = a(items, position)

    override fun onCreateViewHolder(parent: ViewGroup) = c(parent)

    override fun onBindViewHolder(items: T, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) =
        b(items, position, holder, payloads)
}

/** The delegates of one adapter; a row's view type is its delegate's index. */
class AdapterDelegatesManager<T> {
    private val delegates = ArrayList<AdapterDelegate<T>>()

    fun addDelegate(delegate: AdapterDelegate<T>): AdapterDelegatesManager<T> {
        delegates.add(delegate)
        return this
    }

    fun getItemViewType(items: T, position: Int): Int {
        val index = delegates.indexOfFirst { it.isForViewType(items, position) }
        check(index >= 0) { "No delegate for the item at $position" }
        return index
    }

    fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = delegates[viewType].onCreateViewHolder(parent)

    fun onBindViewHolder(items: T, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) =
        delegates[holder.itemViewType].onBindViewHolder(items, position, holder, payloads)
}

/** A list adapter over delegates whose rows are redrawn whole when [items] is set. */
open class ListDelegationAdapter(vararg delegates: AdapterDelegate<List<Any>>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val delegatesManager = AdapterDelegatesManager<List<Any>>().apply { delegates.forEach { addDelegate(it) } }

    var items: List<Any> = emptyList()
        @JvmName("assignItems") set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = delegatesManager.getItemViewType(items, position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = delegatesManager.onCreateViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        delegatesManager.onBindViewHolder(items, position, holder, emptyList())
}

/** A list adapter over delegates that diffs each new list against the shown one. */
open class AdapterData(diffCallback: DiffUtil.ItemCallback<Any>, vararg delegates: AdapterDelegate<List<Any>>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val delegatesManager = AdapterDelegatesManager<List<Any>>().apply { delegates.forEach { addDelegate(it) } }
    val differ = AsyncListDiffer(this, diffCallback)

    val items: List<Any> get() = differ.currentList
    val data: AdapterData get() = this

    open fun setItems(items: List<Any>) = differ.submitList(items)

    override fun getItemCount() = differ.currentList.size

    override fun getItemViewType(position: Int) = delegatesManager.getItemViewType(differ.currentList, position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = delegatesManager.onCreateViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        delegatesManager.onBindViewHolder(differ.currentList, position, holder, emptyList())

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) =
        delegatesManager.onBindViewHolder(differ.currentList, position, holder, payloads)
}

/** DiffUtil's item callback under its short names: [a] same contents, [b] same item, [c] payload. */
object lh {
    abstract class d<T : Any> : DiffUtil.ItemCallback<T>() {
        abstract fun a(oldItem: T, newItem: T): Boolean

        abstract fun b(oldItem: T, newItem: T): Boolean

        abstract fun c(oldItem: T, newItem: T): Any

        override fun areContentsTheSame(oldItem: T, newItem: T) = a(oldItem, newItem)

        override fun areItemsTheSame(oldItem: T, newItem: T) = b(oldItem, newItem)

        override fun getChangePayload(oldItem: T, newItem: T): Any? = c(oldItem, newItem)
    }
}

/** The row at the end of a list while its next page loads. */
object ProgressItem

class ProgressAdapterDelegate : AdapterDelegate<List<Any>>() {
    override fun isForViewType(items: List<Any>, position: Int) = items[position] === ProgressItem

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val row = FrameLayout(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            addView(ProgressBar(parent.context), FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
        return object : RecyclerView.ViewHolder(row) {}
    }

    override fun onBindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) = Unit
}
