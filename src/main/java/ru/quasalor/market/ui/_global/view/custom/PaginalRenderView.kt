package ru.quasalor.market.ui._global.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation._global.Paginator
import toothpick.Toothpick
import unnamed.PagingAdapter
import unnamed.toUserMessage

/**
 * Shows a paged list as its [Paginator.State] says: a pull-to-refresh list with a progress row
 * while the next page loads, a full-screen progress for the first page, an error with a retry
 * button when the first page fails, and the empty layout when there is nothing.
 */
class PaginalRenderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    @JvmField
    val recyclerView = RecyclerView(context)
    private val swipeRefresh = SwipeRefreshLayout(context)
    private val progressView = ProgressBar(context)
    private val errorText = TextView(context)
    private val retryButton = Button(context)
    private val errorView = LinearLayout(context)
    private var emptyView: View? = null

    private var refreshCallback: () -> Unit = {}
    private lateinit var adapter: PagingAdapter

    private val resourceManager: ResourceManager by lazy {
        Toothpick.openScope("app scope").getInstance(ResourceManager::class.java)
    }

    init {
        swipeRefresh.addView(recyclerView, ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(swipeRefresh, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(progressView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        errorView.orientation = LinearLayout.VERTICAL
        errorView.gravity = Gravity.CENTER_HORIZONTAL
        errorText.gravity = Gravity.CENTER
        errorView.addView(errorText)
        errorView.addView(retryButton)
        addView(errorView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        progressView.visibility = View.GONE
        errorView.visibility = View.GONE
        swipeRefresh.setOnRefreshListener { refreshCallback() }
        retryButton.setOnClickListener { refreshCallback() }
    }

    fun getRecyclerView(): RecyclerView = recyclerView

    /** [refresh] runs on pull-to-refresh and on retry; [emptyLayout] is shown when the list is empty. */
    fun setup(refresh: () -> Unit, adapter: PagingAdapter, layoutManager: RecyclerView.LayoutManager, emptyLayout: Int? = null) {
        refreshCallback = refresh
        this.adapter = adapter
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        emptyView?.let { removeView(it) }
        emptyView = emptyLayout?.let { LayoutInflater.from(context).inflate(it, this, false) }?.also {
            it.visibility = View.GONE
            addView(it)
        }
    }

    fun setup(onRefreshListener: () -> Unit, adapter: PagingAdapter, layoutManager: RecyclerView.LayoutManager) =
        setup(onRefreshListener, adapter, layoutManager, null)

    fun setUp(refresh: () -> Unit, adapter: PagingAdapter, layoutManager: RecyclerView.LayoutManager, emptyLayout: Int? = null) =
        setup(refresh, adapter, layoutManager, emptyLayout)

    fun init(refresh: () -> Unit, adapter: PagingAdapter, layoutManager: RecyclerView.LayoutManager, emptyLayout: Int? = null) =
        setup(refresh, adapter, layoutManager, emptyLayout)

    @Suppress("UNCHECKED_CAST")
    fun render(state: Paginator.State) {
        var data: List<Any> = emptyList()
        var refreshing = false
        var pageProgress = false
        var fullProgress = false
        var error: Throwable? = null
        when (state) {
            is Paginator.State.Empty -> Unit
            is Paginator.State.EmptyProgress -> fullProgress = true
            is Paginator.State.EmptyError -> error = state.error
            is Paginator.State.Data<*> -> data = state.data as List<Any>
            is Paginator.State.Refresh<*> -> {
                data = state.data as List<Any>
                refreshing = true
            }
            is Paginator.State.NewPageProgress<*> -> {
                data = state.data as List<Any>
                pageProgress = true
            }
            is Paginator.State.FullData<*> -> data = state.data as List<Any>
        }
        swipeRefresh.isRefreshing = refreshing
        progressView.visibility = if (fullProgress) View.VISIBLE else View.GONE
        swipeRefresh.visibility = if (fullProgress || error != null) View.INVISIBLE else View.VISIBLE
        errorView.visibility = if (error != null) View.VISIBLE else View.GONE
        error?.let {
            errorText.text = it.toUserMessage(resourceManager)
            retryButton.text = resourceManager.getMessage("action_retry")
        }
        emptyView?.visibility = if (state is Paginator.State.Empty) View.VISIBLE else View.GONE
        // Pages are asked for only in Data: not while one loads, nor once all are loaded.
        adapter.isLoadingPage = state !is Paginator.State.Data<*>
        adapter.setItemsWithProgress(data, pageProgress)
    }
}
