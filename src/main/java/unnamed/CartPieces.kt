/*
 * Wires the cart to the delivery flow. Screen objects build the delivery, pickup and pickup-point
 * fragments, and adapters redraw whole lists. RxJava consumers and mappers carry carts and pickup
 * points from the interactors into presenters and view states. The pickup-point choice is shared
 * through OrderInteractor: its selectedPickupPoint field and two subjects carry the points and the
 * chosen one. Every list or map handler marks a point as selected by comparing its id with that
 * choice. After a request is created, CreateOrderMapper fetches and publishes the current cart
 * before passing the request on.
 */
package unnamed

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import android.view.View
import androidx.fragment.app.Fragment
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import ru.quasalor.market.entity.LsrRpcRequest
import ru.quasalor.market.entity.account.Contract
import ru.quasalor.market.entity.cart.Cart
import ru.quasalor.market.entity.cart.delivery.PickupPoint
import ru.quasalor.market.entity.order.Order
import ru.quasalor.market.model.interactor.CartInteractor
import ru.quasalor.market.model.interactor.OrderInteractor
import ru.quasalor.market.presentation.cart.delivery.pickup.point.list.CartDeliveryPickupPointListPresenter
import ru.quasalor.market.presentation.cart.delivery.pickup.point.map.CartDeliveryPickupPointMapPresenter
import ru.quasalor.market.presentation.cart.main.CartMainPresenter
import ru.quasalor.market.ui.cart.delivery.CartDeliveryMainFragment
import ru.quasalor.market.ui.cart.delivery.pickup.CartDeliveryPickupFragment
import ru.quasalor.market.ui.cart.delivery.pickup.point.CartDeliveryPickupPointFragment
import ru.quasalor.market.ui.cart.delivery.pickup.point.list.CartDeliveryPickupPointListFragment
import ru.quasalor.market.ui.cart.delivery.pickup.point.map.CartDeliveryPickupPointMapFragment
import ru.quasalor.market.ui.cart.main.CartMainFragment

// The cart's and the delivery screens' pieces: screens, list adapters, stream consumers and mappers,
// and the other names callers use.

// ---- Screens ----

/** The delivery screen the cart's "create request" opens. */
object CartDeliveryMainScreen : FragmentScreen() {
    /**
     * Builds a new fragment on each call, so opening the screen twice gives two instances.
     */
    override fun createFragment(): Fragment = CartDeliveryMainFragment()
}

/** The delivery screen's pickup tab. */
class CartDeliveryPickupRoute : FragmentScreen() {
    override fun createFragment(): Fragment = CartDeliveryPickupFragment()

    companion object {
        val instance = CartDeliveryPickupRoute()
    }
}

/** The pickup-point screen (list and map) the pickup tab's button opens. */
object CartDeliveryPickupPointScreen : FragmentScreen() {
    override fun createFragment(): Fragment = CartDeliveryPickupPointFragment()
}

/** The pickup-point screen's pages: the list, then the map. */
object PickupPointListPage {
    fun newInstance(): Fragment = CartDeliveryPickupPointListFragment()
}

object PickupPointMapPage {
    fun newInstance(): Fragment = CartDeliveryPickupPointMapFragment()
}

// ---- Lists ----

/** The cart's items, redrawn whole on each cart. */
class CartItemsAdapter(delegates: Array<out AdapterDelegate<List<Any>>>) : ListDelegationAdapter<List<Any>>(*delegates) {
    override fun setItems(items: List<Any>?) {
        // The items are set first and then every row is redrawn. There is no diff, so each new
        // list rebinds all rows.
        super.setItems(items)
        notifyDataSetChanged()
    }
}

/** The cart's suggestions. */
class SuggestionsAdapter(delegates: Array<out AdapterDelegate<List<Any>>>) : ListDelegationAdapter<List<Any>>(*delegates) {
    override fun setItems(items: List<Any>?) {
        super.setItems(items)
        notifyDataSetChanged()
    }
}

/** The pickup points of the list page. */
class PickupPointListAdapter(vararg delegates: AdapterDelegate<List<Any>>) : ListDelegationAdapter<List<Any>>(*delegates) {
    override fun setItems(items: List<Any>?) {
        super.setItems(items)
        notifyDataSetChanged()
    }
}

/** A suggestion's "add": progress in place of the label, then one unit goes to the cart. */
fun AddToCartClickListener(holder: ProductSuggestionAdapter.ProductSuggestionViewHolder) = View.OnClickListener {
    // Progress replaces the label before the call. This listener only swaps them; it does not
    // restore the label.
    holder.binding.viewAddToCartProgress.show()
    holder.binding.textAddToCart.hide()
    holder.addToCartClickListener(holder.item, 1)
}

/** The cart's app bar casts a shadow once its content has left the top. */
class CartScrollListener(private val fragment: CartMainFragment) : View.OnScrollChangeListener {
    override fun onScrollChange(view: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // canScrollVertically(-1) is true once the content has left the top. At scrollY 0 the
        // elevation is 0f; after any scroll down it is 8f pixels. The scroll arguments themselves
        // are not read.
        fragment.binding.appBar.elevation = if (fragment.binding.viewContent.canScrollVertically(-1)) 8f else 0f
    }
}

// ---- Cart streams ----

/** Each cart the holder publishes: kept by the presenter, drawn with its suggestions or without. */
class CartMainCartConsumer(private val presenter: CartMainPresenter) : Consumer<Cart> {
    override fun accept(cart: Cart) {
        // The cart is stored before the view is told, so the presenter holds the same cart the
        // view is about to show.
        presenter.cart = cart
        presenter.viewState.showCart(cart)
        // A null or empty suggestion list hides the block. Otherwise the whole cart goes to
        // showSuggestions.
        if (cart.suggestions.isNullOrEmpty()) presenter.viewState.hideSuggestions()
        else presenter.viewState.showSuggestions(cart)
    }
}

/** Another contract is chosen: the cart is loaded again (its prices and flags depend on it). */
class ContractUpdateConsumer(private val presenter: CartMainPresenter) : Consumer<Contract> {
    override fun accept(contract: Contract) {
        // The reload's result is not used here, and errors are only logged. Its subscription is
        // handed to the presenter through addDisposable.
        presenter.addDisposable(presenter.cartInteractor.loadCart().subscribe(EmptyAction, ErrorLogger))
    }
}

fun CartInteractor.loadCart() = fetchCart()

/** After a request is created: the cart as the server has it now, published, then the request. */
class CreateOrderMapper(private val orderInteractor: OrderInteractor) : Function<Order, SingleSource<Order>> {
    override fun apply(order: Order): SingleSource<Order> =
        orderInteractor.api.rpcRequest(
            LsrRpcRequest("GetCart", headers = mapOf("Authorization" to "Bearer ${orderInteractor.authHolder.token}"))
        )
            .map(CartResponseMapper)
            .doOnSuccess(CartUpdateConsumer<Cart>(orderInteractor))
            .map { order }
}

// ---- Pickup points ----

fun OrderInteractor.observePickupPoint() = observeSelectedPickupPoint()

fun <T> ProductFilterHolder<T>.getDataOrNull(): T? = filter

/** The loaded offices: the chosen one marked, handed to the list and map pages. */
class PickupPointsMapper(private val orderInteractor: OrderInteractor) : Function<List<Any>, SingleSource<List<PickupPoint>>> {
    override fun apply(items: List<Any>): SingleSource<List<PickupPoint>> {
        // Every item must be a PickupPoint. Any other type throws ClassCastException inside apply.
        val pickupPoints = items.map { it as PickupPoint }
        // Points are marked in place by comparing their id with the interactor's chosen point.
        // With no point chosen, the ids are compared to null.
        pickupPoints.forEach { it.selected = it.id == orderInteractor.selectedPickupPoint?.id }
        // The same, now marked, objects are pushed to the subject and returned, so both readers
        // share them.
        orderInteractor.pickupPointsSubject.onNext(pickupPoints)
        return Single.just(pickupPoints)
    }
}

/** The list page's points: replaced, the chosen one marked, shown. */
class PickupPointsConsumer(private val presenter: CartDeliveryPickupPointListPresenter) : Consumer<List<PickupPoint>> {
    override fun accept(pickupPoints: List<PickupPoint>) {
        presenter.pickupPoints.clear()
        presenter.pickupPoints.addAll(pickupPoints)
        // The selection is read again here, because it may have changed after PickupPointsMapper
        // marked these points.
        val selectedId = presenter.orderInteractor.selectedPickupPoint?.id
        presenter.pickupPoints.forEach { it.selected = it.id == selectedId }
        presenter.showPickupPoints()
    }
}

/** Another point is chosen: the list page marks it. */
class SelectedPickupPointConsumer(private val presenter: CartDeliveryPickupPointListPresenter) : Consumer<ProductFilterHolder<PickupPoint>> {
    override fun accept(selected: ProductFilterHolder<PickupPoint>) {
        // A holder with no point gives null, which leaves no point with an id marked.
        val selectedId = selected.getDataOrNull()?.id
        presenter.pickupPoints.forEach { it.selected = it.id == selectedId }
        presenter.showPickupPoints()
    }
}

/** A tap on a row of the list page chooses its point (as a tap on the map's pin does). */
class PickupPointClickHandler(private val fragment: CartDeliveryPickupPointListFragment) : (PickupPoint) -> Unit {
    override fun invoke(pickupPoint: PickupPoint) {
        fragment.presenter.pickupPoints.forEach {
            it.selected = it.id == pickupPoint.id
        }
        // The field is set before the subject emits, so subscribers that read selectedPickupPoint
        // see the new point. The list is marked here but not redrawn. SelectedPickupPointConsumer,
        // given the same holder, marks it again and calls showPickupPoints.
        fragment.presenter.orderInteractor.selectedPickupPoint = pickupPoint
        fragment.presenter.orderInteractor.selectedPickupPointSubject.onNext(ProductFilterHolder(pickupPoint))
    }
}

/** The map page's points: replaced and pinned. */
class MapPickupPointsConsumer(private val presenter: CartDeliveryPickupPointMapPresenter) : Consumer<List<PickupPoint>> {
    override fun accept(pickupPoints: List<PickupPoint>) {
        presenter.pickupPoints.clear()
        presenter.pickupPoints.addAll(pickupPoints)
        // Copies go to the view state, so later in-place marking of the presenter's points does
        // not change what the map holds or replays.
        presenter.viewState.showPickupPoints(presenter.pickupPoints.map { it.copy() })
    }
}

/** The chosen point: the map centres on it and shows its card (none: the card hides). */
class MapSelectedPickupPointConsumer(private val presenter: CartDeliveryPickupPointMapPresenter) : Consumer<ProductFilterHolder<PickupPoint>> {
    override fun accept(selected: ProductFilterHolder<PickupPoint>) {
        presenter.viewState.showSelectedPickupPoint(selected.getDataOrNull())
    }
}
