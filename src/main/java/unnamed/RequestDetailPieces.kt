/*
 * Builds the request details' tabs, the request tab's buttons and section toggles, and the orders
 * tab's rows with their payment. OrdersDelegateFactory binds each FactOrder and hands the pay and
 * online taps to callbacks. OpenOnlineLambda is the online callback: it asks for an InitPayment
 * reply, then opens the payment address from that reply through paymentUrl.
 * PaymentInitSuccessConsumer opens the same address on a payment screen inside the app. Both paths
 * show progress first and hide it on either outcome, with PaymentInitErrorConsumer handling
 * failures.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import io.reactivex.functions.Consumer
import ru.quasalor.market.R
import ru.quasalor.market.entity.LsrRpcRequest
import ru.quasalor.market.entity.LsrRpcResponse
import ru.quasalor.market.entity.order.FactOrder
import ru.quasalor.market.entity.order.OrderState
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation.order.detail.orders.OrdersDetailsPresenter
import ru.quasalor.market.ui.order.detail.orders.OrdersDetailFragment
import ru.quasalor.market.ui.order.detail.request.RequestDetailFragment

// The pieces of the request details: its tabs, the request tab's buttons and the orders' rows.

/**
 * The details' tabs: the request, then its orders. Each copy of the request shown brings tabs of
 * its own, so a reloaded request (after a payment) is what the tabs show.
 */
class RequestTypesPagerAdapter(
    private val host: Fragment,
    private val fragments: Array<Fragment>,
    fragmentManager: FragmentManager,
    behavior: Int
) : FragmentStatePagerAdapter(fragmentManager, behavior) {
    /**
     * The position indexes the array directly; getCount returns its size, so the pager asks only
     * for positions 0 up to size minus one.
     */
    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size
}

/**
 * The request tab's buttons, told apart by [index]: 0 asks a question about the request, 1
 * repeats it, 2 rates it. (The subcategory screen has a ButtonClickListener class of its own.)
 */
fun ButtonClickListener(index: Int, fragment: RequestDetailFragment): View.OnClickListener = RequestButtonClickListener(index, fragment)

/**
 * Built by ButtonClickListener; index selects the action at the moment of the tap.
 */
class RequestButtonClickListener(private val index: Int, private val fragment: RequestDetailFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val presenter = fragment.presenter
        // requestOrder is read at tap time, so the buttons act on the request that is current
        // then, not when they were set up.
        val order = presenter.requestOrder
        // The when has no else, so an index other than 0, 1 or 2 does nothing.
        when (index) {
            0 -> presenter.router.navigateTo(QuestionScreen(order.id, order.number))
            1 -> presenter.repeatRequest()
            2 -> presenter.router.navigateTo(RateScreen(order.id, order.number))
        }
    }
}

/** Opens or closes the request's info rows. */
class SpecificationClickListener(private val fragment: RequestDetailFragment) : View.OnClickListener {
    override fun onClick(v: View) = fragment.toggle(fragment.binding.specificationsLayout)
}

/** Opens or closes the request's documents. */
class DocsClickListener(private val fragment: RequestDetailFragment) : View.OnClickListener {
    override fun onClick(v: View) = fragment.toggle(fragment.binding.viewDocsContainer)
}

fun RequestDetailFragment.toggle(section: View) {
    // Only VISIBLE counts as open: a VISIBLE section becomes GONE, and a GONE or INVISIBLE one
    // becomes VISIBLE.
    section.visibility = if (section.visibility == View.VISIBLE) View.GONE else View.VISIBLE
}

/** A failed repeat of the request: its message is shown. */
class RetryRequestDetailsAction(private val consumer: RepeatRequestErrorConsumer) : (String) -> Unit {
    /**
     * The presenter is reached through the consumer, so the message lands on the same presenter
     * whose repeat failed.
     */
    override fun invoke(message: String) = consumer.presenter.viewState.showMessage(message)
}

/**
 * The app-wide event the request details post once a request's items are in the cart (kind 4):
 * the main screen on its cart tab.
 */
data class BusEvent(val kind: Int) : FragmentScreen() {
    /**
     * The fragment is the main screen's, built for CART_TAB.
     */
    override fun createFragment(): Fragment = MainScreen(CART_TAB).createFragment()

    companion object {
        // The tab index handed to MainScreen.
        const val CART_TAB = 2
    }
}

/**
 * One row per order of the request: number, status, title, payment date, its lines, and the
 * amount to pay. An order waiting for payment can be paid in the app ([pay]) or in the browser
 * ([online]); the amount and the payment are for requests without a contract, as the request's
 * own total is.
 */
class OrdersDelegateFactory(
    private val resourceManager: ResourceManager,
    private val hasContract: Boolean,
    private val pay: (FactOrder) -> Unit,
    private val online: (FactOrder) -> Unit
) : AdapterDelegate<List<Any>>() {

    class FactOrderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Bound once, when the holder is made, and reused on every bind.
         */
        val binding: ItemFactOrderBinding = ItemFactOrderBinding.bind(view)
    }

    override fun isForViewType(items: List<Any>, position: Int): Boolean = items[position] is FactOrder

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        FactOrderViewHolder(parent.inflate(R.layout.item_fact_order)).apply {
            // The layout manager is set once per holder, while the nested adapter is replaced on
            // every bind.
            binding.recyclerView.layoutManager = LinearLayoutManager(parent.context)
        }

    override fun onBindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val order = items[position] as FactOrder
        with((holder as FactOrderViewHolder).binding) {
            textOrderNumber.text = resourceManager.getFormattedMessage("order_list_number", order.number)
            textOrderState.text = resourceManager.getMessage(order.stateName)
            textOrderTitle.text = order.title
            // An empty title hides its line instead of leaving a blank gap; the payment date below
            // follows the same rule.
            textOrderTitle.visibility = if (order.title.isEmpty()) View.GONE else View.VISIBLE
            textPaymentDate.text = order.paymentDate
            textPaymentDate.visibility = if (order.paymentDate.isEmpty()) View.GONE else View.VISIBLE
            // A new adapter on each bind shows this order's own lines, and its product rows
            // receive the order's state.
            recyclerView.adapter = CompositeAdapter(FactOrderProductAdapter(resourceManager, order.state)).apply {
                setItems(order.items)
            }
            // The amount shows only without a contract and with a non-empty toPay. For example,
            // hasContract false and a toPay value shows the amount, while a contract hides it
            // whatever toPay holds.
            val showAmount = !hasContract && order.toPay.isNotEmpty()
            textToPay.text = resourceManager.getFormattedMessage("reqeust_item_price", order.toPay)
            textToPay.visibility = if (showAmount) View.VISIBLE else View.GONE
            // The state string is compared with the enum constant's name ignoring case, so
            // "waitingforpayment" counts as waiting too.
            val payable = !hasContract && order.state.equals(OrderState.WAITINGFORPAYMENT.name, ignoreCase = true)
            buttonPay.text = resourceManager.getMessage("requestDetails_payment_title")
            buttonOnline.text = resourceManager.getMessage("requestDetails_payment_online")
            // Both payment buttons share one flag, so they always appear or hide together.
            buttonPay.visibility = if (payable) View.VISIBLE else View.GONE
            buttonOnline.visibility = if (payable) View.VISIBLE else View.GONE
            // The listeners are set on every bind, so each tap reports the order bound to this row
            // now.
            buttonPay.setOnClickListener { pay(order) }
            buttonOnline.setOnClickListener { online(order) }
        }
    }
}

/** The payment page came: it opens over the request details, which hear how it ended. */
class PaymentInitSuccessConsumer(private val presenter: OrdersDetailsPresenter, private val target: Fragment?) :
    Consumer<LsrRpcResponse> {
    override fun accept(response: LsrRpcResponse) {
        // The progress is hidden before leaving for the payment page.
        presenter.viewState.showProgress(false)
        presenter.router.navigateTo(PaymentScreen(paymentUrl(response), target))
    }
}

class PaymentInitErrorConsumer(private val presenter: OrdersDetailsPresenter) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        presenter.viewState.showProgress(false)
        // The text errorHandler derives for the error goes to showMessage, after the progress is
        // already hidden.
        presenter.errorHandler.showError(error) { presenter.viewState.showMessage(it) }
    }
}

/** The payment page's address in an InitPayment reply. */
fun paymentUrl(response: LsrRpcResponse): String = (response.data as Map<*, *>)["formUrl"] as String

/** "Online": the order's payment page opened in the browser instead of the app. */
class OpenOnlineLambda(private val fragment: OrdersDetailFragment) : (FactOrder) -> Unit {
    override fun invoke(factOrder: FactOrder) {
        val presenter = fragment.presenter
        // Shown before the request; success hides it just before opening the address, and
        // PaymentInitErrorConsumer hides it on failure.
        presenter.viewState.showProgress(true)
        val interactor = presenter.interactor
        // The request carries the auth token read at tap time. It runs on the io scheduler, and
        // its outcome is handled on the ui scheduler, where the view state is touched.
        presenter.track(
            interactor.api.rpcRequest(
                LsrRpcRequest(
                    "InitPayment",
                    mapOf("returnUrl" to "https://result/success", "failUrl" to "https://result/fail", "orderId" to factOrder.id),
                    mapOf("Authorization" to "Bearer " + interactor.authHolder.token)
                )
            )
                .subscribeOn(interactor.schedulers.io())
                .observeOn(interactor.schedulers.ui())
                .subscribe({
                    presenter.viewState.showProgress(false)
                    // Unlike PaymentInitSuccessConsumer, the address is opened with OpenUrlCommand
                    // rather than PaymentScreen. The reply's data must be a map holding a String
                    // formUrl, or paymentUrl's casts throw.
                    presenter.router.navigateTo(OpenUrlCommand(paymentUrl(it)))
                }, PaymentInitErrorConsumer(presenter))
        )
    }
}
