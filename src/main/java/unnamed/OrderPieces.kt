/*
 * Small classes that tie RxJava callbacks and click, menu and scroll listeners to the presenters
 * and fragments of the requests list, its filter and the transactions. The two page consumers
 * snapshot the presenter's resets counter when built and act only if it is unchanged on arrival,
 * so a reply to a list reset in between is dropped. The contract consumer restarts the list and
 * toggles the transactions button. The transactions consumer appends a page, moves the offset
 * cursor and feeds the paginator.
 */
package unnamed

import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import com.google.gson.reflect.TypeToken
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import ru.quasalor.market.R
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Single
import ru.quasalor.market.entity.LsrRpcResponse
import ru.quasalor.market.entity.OrderListResponse
import ru.quasalor.market.entity.SortConditionType
import ru.quasalor.market.entity.SortDirectionType
import ru.quasalor.market.entity.TransactionListResponse
import ru.quasalor.market.entity.account.Contract
import ru.quasalor.market.entity.mutate
import ru.quasalor.market.entity.order.Order
import ru.quasalor.market.entity.order.Transaction
import ru.quasalor.market.presentation.order.filter.OrderFilterPresenter
import ru.quasalor.market.presentation.order.main.OrderMainPresenter
import ru.quasalor.market.presentation.order.transactions.TransactionsPresenter
import ru.quasalor.market.ui.order.filter.OrderFilterFragment
import ru.quasalor.market.ui.order.main.OrderMainFragment

// The pieces of the requests list, its filter and the transactions, joined to their owners.

/** Reads a page of requests from a GetObjectList reply. */
class OrderListMapper : Function<LsrRpcResponse, OrderListResponse> {
    /**
     * The token subclass keeps OrderListResponse's generic type past erasure, so mutate gets a
     * full Type to parse into.
     */
    override fun apply(response: LsrRpcResponse): OrderListResponse = response.mutate(OrderListTypeToken().type)

    companion object {
        // One shared mapper with no fields, reused by every unwrap call.
        @JvmField
        val instance = OrderListMapper()
    }
}

class OrderListTypeToken : TypeToken<OrderListResponse>()

class TransactionListTypeToken : TypeToken<TransactionListResponse>()

/** The request list a GetObjectList call answers with. */
fun Single<LsrRpcResponse>.unwrap(): Single<OrderListResponse> = map(OrderListMapper.instance)

/** A page of requests arrived for [page]; a page asked for before the list was last reset is dropped. */
class OrderPageSuccess(private val presenter: OrderMainPresenter, private val page: Int) : Consumer<OrderListResponse> {
    /**
     * Read once at construction, e.g. built at resets 3; a reset before the reply makes it 4 and
     * the page is ignored.
     */
    private val resets = presenter.resets
    override fun accept(response: OrderListResponse) {
        // When the counters match, the page goes to onPageLoaded with the page number fixed at
        // construction.
        if (resets == presenter.resets) presenter.onPageLoaded(page, response)
    }
}

/** A page of requests failed: the paginator shows the error (unless the list was reset since). */
class OrderPageError(private val presenter: OrderMainPresenter) : Consumer<Throwable> {
    private val resets = presenter.resets
    override fun accept(error: Throwable) {
        if (resets == presenter.resets) presenter.onPageError(error)
    }
}

/**
 * Another contract: the list starts again, and the payments made online are offered only without
 * a contract (a contract's orders are paid by its own terms, not through the app).
 */
class OrderContractConsumer(private val presenter: OrderMainPresenter) : Consumer<Contract> {
    override fun accept(contract: Contract) {
        // The reset runs for every contract, stub or not, before the button changes.
        presenter.reset()
        if (contract.isStub) presenter.viewState.showTransactionsButton() else presenter.viewState.hideTransactionsButton()
    }
}

/** The list reached its end: the next page is asked for. */
class LoadingPageCallback(private val fragment: OrderMainFragment) : () -> Unit {
    /**
     * Reads the fragment's current presenter at each call, not one captured at construction.
     */
    override fun invoke() = fragment.presenter.loadNextPage()
}

/** A tapped request opens its details. */
class NextPageCallback(private val fragment: OrderMainFragment) : (Order) -> Unit {
    /**
     * The router used is the presenter's, read at click time.
     */
    override fun invoke(order: Order) = fragment.presenter.router.navigateTo(RequestDetailMainScreen(order))
}

class OrderClickListener(private val holder: OrderListAdapter.OrderViewHolder, private val order: Order) : View.OnClickListener {
    /**
     * Passes the order captured when this listener was made, not whatever the holder shows at
     * click time.
     */
    override fun onClick(v: View) = holder.clickListener(order)
}

class TransactionClickListener(
    private val holder: TransactionListAdapter.TransactionViewHolder,
    private val transaction: Transaction
) : View.OnClickListener {
    override fun onClick(v: View) = holder.clickListener(transaction)
}

/** The date sort picked from the sort menu; the sort button then names it. */
class SortMenuItemListener(private val fragment: OrderMainFragment) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Any item other than the ascending one, including unknown ids, sorts descending.
        val direction = if (item.itemId == R.id.sort_date_asc) SortDirectionType.ASC else SortDirectionType.DESC
        fragment.presenter.setSort(SortConditionType.DATE, direction)
        // The label key ends in the lowercased direction name, e.g. ASC reads
        // sort_sortList_date_asc.
        fragment.binding.buttonSorting.text = fragment.resourceManager.getMessage("sort_sortList_date_" + direction.name.lowercase())
        return true
    }
}

/** The app bar casts a shadow while the list is scrolled away from its top. */
class OrderScrollListener(private val fragment: OrderMainFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // canScrollVertically(-1) is true while content remains above, so the elevation is 8
        // anywhere but the top and 0 at it.
        fragment.binding.viewAppbar.elevation = if (recyclerView.canScrollVertically(-1)) 8.0f else 0.0f
    }
}

/** The filter's title bar casts a shadow while the form is scrolled away from its top. */
fun ScrollChangeListener(fragment: OrderFilterFragment) = OrderFilterScrollListener(fragment)

class OrderFilterScrollListener(private val fragment: OrderFilterFragment) : NestedScrollView.OnScrollChangeListener {
    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // Any positive scrollY counts as away from the top; 0 drops the shadow.
        fragment.binding.viewAppbar.elevation = if (scrollY > 0) 8.0f else 0.0f
    }
}

/**
 * The responsible field only opens the "mine / colleagues" choice; a request filter holds no
 * text, so what the field shows is read by nobody.
 */
class TextChangeListener(private val fragment: OrderFilterFragment) : (String) -> Unit {
    override fun invoke(text: String) = Unit
}

/** A failed load of the contract's accounts: its message is shown. */
class FilterRetryAction(private val presenter: OrderFilterPresenter) : (String) -> Unit {
    override fun invoke(message: String) = presenter.viewState.showMessage(message)
}

/** "Colleagues' requests": the accounts other than the user's own to pick from. */
fun OrderFilterPresenter.filterByResponsible() = showOtherAccounts()

/** A page of transactions arrived for [offset]: the next page starts after its last one. */
class PageLoadSuccess(private val presenter: TransactionsPresenter, private val offset: Int) : Consumer<TransactionListResponse> {
    override fun accept(response: TransactionListResponse) {
        // A null item list counts as empty: nothing is added and offsetId keeps its value.
        val items = response.items.orEmpty()
        presenter.transactions.addAll(items)
        items.lastOrNull()?.let { presenter.offsetId = it.id }
        // After the last page the next page request is answered empty without a call.
        presenter.reloading = response.isLastPage
        // The paginator is told the offset this page was asked for, with only this page's items,
        // while transactions holds everything loaded.
        presenter.paginator.dispatch(ru.quasalor.market.presentation._global.Paginator.Action.NewPage(offset, items))
    }
}

/** The offset part of a page query: the last loaded object, by id and type. */
fun CommonHelpers.pageQuery(id: String, type: String, key: String) = mapOfRpcValue(id, type, key)
