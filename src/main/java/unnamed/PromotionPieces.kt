/*
 * Connects the promotion screens to navigation, paging and their list rows. The screens put the
 * promotion into the fragment arguments, and the next-page callbacks send LoadMore to the
 * fragment's presenter paginator. The product-card callbacks hand copies of products to the cart,
 * the router or the quantity dialog. The cart, favourites and contract consumers share one path:
 * copy each loaded product and change the copy. Only when a field differs do they swap the copy
 * into presenter.items and send UpdateItem, so that one card redraws.
 */
package unnamed

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import ru.quasalor.market.R
import ru.quasalor.market.entity.LsrRpcResponse
import ru.quasalor.market.entity.ProductListResponse
import ru.quasalor.market.entity.account.Contract
import ru.quasalor.market.entity.cart.Cart
import ru.quasalor.market.entity.catalog.ProductShort
import ru.quasalor.market.entity.mutate
import ru.quasalor.market.entity.promotion.Promotion
import ru.quasalor.market.model.interactor.PromotionInteractor
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation._global.Paginator
import ru.quasalor.market.presentation.catalog.promotion.list.PromotionListPresenter
import ru.quasalor.market.presentation.catalog.promotion.list.products.PromoProductListPresenter
import ru.quasalor.market.ui.catalog.product.addToCart.ProductAddToCartFragment
import ru.quasalor.market.ui.catalog.promotion.detail.PromotionDetailFragment
import ru.quasalor.market.ui.catalog.promotion.list.PromotionListFragment
import ru.quasalor.market.ui.catalog.promotion.list.products.PromoProductListFragment

// The promotions' screens and pieces: the list (PromotionListFragment), one promotion
// (PromotionDetailFragment) and its products (PromoProductListFragment).

/** The promotions (the catalog's promotions tile). */
object OpenPromo : FragmentScreen() {
    override fun createFragment(): Fragment = PromotionListFragment()
}

/** One promotion. */
data class PromotionDetailScreen(val promotion: Promotion) : FragmentScreen() {
    /**
     * The promotion is stored under the literal key "promotion", whereas the products screen below
     * uses the PROMO constant.
     */
    override fun createFragment(): Fragment =
        PromotionDetailFragment().apply { arguments = createBundle("promotion" to promotion) }
}

/** The products of [promotion]. */
data class PromotionProductsScreen(val promotion: Promotion) : FragmentScreen() {
    override fun createFragment(): Fragment =
        PromoProductListFragment().apply { arguments = createBundle(PromoProductListFragment.PROMO to promotion) }
}

/** A page of promotions: the first (null) or the one after [offsetId]. */
fun PromotionInteractor.getPromotions(offsetId: String?) = loadPromotions(offsetId)

// The promotion list.

var PromotionListPresenter.pageCursor: String?
    get() = offsetId
    set(value) {
        // pageCursor has no field of its own: both accessors go straight to offsetId, so a write
        // through either name is seen through the other. Going by getPromotions, null means the
        // first page.
        offsetId = value
    }

/**
 * isEndReached works the same way: it reads and writes endReached.
 */
var PromotionListPresenter.isEndReached: Boolean
    get() = endReached
    set(value) {
        endReached = value
    }

/** The list's next-page callback: asks the paginator for the page after the last loaded one. */
class PromotionNextPageAction(private val fragment: PromotionListFragment) : () -> Unit {
    override fun invoke() {
        // fragment.presenter is read at each call, not captured once, so the action always reaches
        // the presenter the fragment holds at that moment.
        fragment.presenter.paginator.proceed(Paginator.Action.LoadMore)
    }
}

/** Promotions are the same item when their ids are. */
object PromotionDiffCallback : (Any, Any) -> Boolean {
    /**
     * Anything that is not a Promotion never matches, not even itself. For example, two Promotions
     * with id "7" but different titles count as the same item, while any other pair of rows counts
     * as different.
     */
    override fun invoke(oldItem: Any, newItem: Any): Boolean =
        oldItem is Promotion && newItem is Promotion && oldItem.id == newItem.id
}

/** A promotion row: picture, title, short description; a tap goes to [clickListener]. */
class PromotionClickDelegate(private val clickListener: (Promotion) -> Unit) : AdapterDelegate<List<Any>>() {
    override fun isForViewType(items: List<Any>, position: Int) = items[position] is Promotion

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(parent.inflate(R.layout.item_promotion)) {}

    override fun onBindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val promotion = items[position] as Promotion
        holder.itemView.findViewById<TextView>(R.id.textTitle).text = promotion.title
        holder.itemView.findViewById<TextView>(R.id.textDescription).text = promotion.shortDescription
        val image = holder.itemView.findViewById<ImageView>(R.id.imagePromotion)
        // A null or blank image gets the stub drawable. Otherwise the path goes through resolveUrl
        // before Glide loads it into the row.
        if (!promotion.image.isNullOrBlank()) Glide.with(image).load(promotion.image.resolveUrl()).into(image)
        else image.setImageResource(R.drawable.product_image_stub)
        // The listener captures this bind's promotion and is replaced on each bind, so a recycled
        // row reports the item it now shows.
        holder.itemView.setOnClickListener { clickListener(promotion) }
    }
}

// One promotion.

/** The promotion's pictures, one page each. */
class ImageAdapter(private val holderFactory: ImageViewHolderFactory) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var images: List<String> = emptyList()

    fun setItems(images: List<String>) {
        this.images = images
        // The list is replaced by reference and every page is rebound. There is no diffing, and
        // the caller's list is held as given.
        notifyDataSetChanged()
    }

    override fun getItemCount() = images.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = holderFactory.create(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast needs the root view of item_promotion_image to be an ImageView; otherwise
        // binding throws ClassCastException.
        val image = holder.itemView as ImageView
        // Unlike the list row, the URL is loaded as given, with no resolveUrl, and the stub is set
        // as placeholder.
        Glide.with(image).load(images[position]).placeholder(R.drawable.product_image_stub).into(image)
    }
}

class ImageViewHolderFactory {
    fun create(parent: ViewGroup): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(parent.inflate(R.layout.item_promotion_image)) {}
}

// The products of a promotion.

var PromoProductListPresenter.nextPageKey: String?
    get() = offsetId
    set(value) {
        offsetId = value
    }

var PromoProductListPresenter.isAllLoaded: Boolean
    get() = endReached
    set(value) {
        endReached = value
    }

/** The product list's adapter under the names the promotion's products give its parts. */
fun PagingAdapter(diffCallback: (Any, Any) -> Boolean, pageCallback: () -> Unit, delegates: Array<out AdapterDelegate<List<Any>>>): PagingAdapter =
    PagingAdapter(nextPageCallback = pageCallback, itemDiff = diffCallback, delegate = *delegates)

/**
 * Only reorders the arguments: resourceManager moves to the front, and the four listeners keep
 * their order.
 */
fun ProductListAdapter(
    productClickListener: (ProductShort) -> Unit,
    resourceManager: ResourceManager,
    favoriteClickListener: (ProductShort) -> Unit,
    quantityChangeListener: (ProductShort, Double) -> Unit,
    quantityTextChangedListener: (ProductShort) -> Unit
): ProductListAdapter =
    ProductListAdapter(resourceManager, productClickListener, favoriteClickListener, quantityChangeListener, quantityTextChangedListener)

/** The products of a page as the list shows them: with the contract's price rule. */
class PromoProductsMapper(private val interactor: PromotionInteractor) : Function<LsrRpcResponse, ProductListResponse> {
    override fun apply(response: LsrRpcResponse): ProductListResponse {
        // The generic response is turned into a ProductListResponse by mutate, using the type from
        // ProductListTypeToken.
        val productListResponse = response.mutate<ProductListResponse>(ProductListTypeToken().getType())
        // Every product in the page gets the same hasContract value: true unless the current
        // profile is a stub. A null items list leaves the page untouched. showContractPrices keeps
        // products already loaded in step when the contract changes.
        productListResponse.items?.forEach { product ->
            product.hasContract = !(interactor.accountInteractor.profileStore.profile.isStub())
        }
        return productListResponse
    }
}

/** Asks for the page after the last loaded one. */
class PageCallback(private val fragment: PromoProductListFragment) : () -> Unit {
    override fun invoke() {
        fragment.presenter.paginator.proceed(Paginator.Action.LoadMore)
    }
}

/** A card opens its product. */
class ProductClickListener(private val fragment: PromoProductListFragment) : (ProductShort) -> Unit {
    override fun invoke(product: ProductShort) {
        // The next screen gets a copy, so writes to its fields do not reach the card's object in
        // the list.
        fragment.presenter.router.navigateTo(AddToCartEvent(product.copy()))
    }
}

/**
 * A card's quantity goes to the cart. A copy goes, so that when the cart refuses, the rolled-back
 * copy differs from the card and redraws it.
 */
class UpdateQuantityLambda(private val fragment: PromoProductListFragment) : (ProductShort, Double) -> Unit {
    override fun invoke(product: ProductShort, quantity: Double) {
        val presenter = fragment.presenter
        val productCopy = product.copy()
        // The subscription joins the presenter's disposables. Success does nothing here, and a
        // failure goes to PromoProductListErrorConsumer with the copy, not with the card's object.
        presenter.addDisposable(
            presenter.cartInteractor.updateItem(productCopy, quantity)
                .subscribe({}, PromoProductListErrorConsumer(presenter, productCopy))
        )
    }
}

/** A card's quantity field opens the quantity dialog. */
class TextFieldLambda(private val fragment: PromoProductListFragment) : (ProductShort) -> Unit {
    override fun invoke(product: ProductShort) {
        // The dialog also gets a copy and is shown in the fragment's child fragment manager,
        // tagged with its class name.
        ProductAddToCartFragment.newInstance(product.copy(), null).show(fragment.childFragmentManager, "ProductAddToCartFragment")
    }
}

/** The favourite was toggled: the favourites' stream redraws the card. */
object FavoriteSuccessConsumer : Action {
    override fun run() = Unit
}

/** The favourite was not toggled: the card is drawn again as it was, and the error shown. */
class FavoriteErrorConsumer(private val presenter: PromoProductListPresenter, private val product: ProductShort) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        // The product as given is sent back first, so the card returns to its stored state; then
        // the error text is shown as a view-state message.
        presenter.paginator.proceed(Paginator.Action.UpdateItem(product))
        presenter.errorHandler.showError(t) { presenter.viewState.showMessage(it) }
    }
}

/** Brings each loaded product's quantity to the cart's, redrawing those that change. */
class CartConsumer(private val presenter: PromoProductListPresenter) : Consumer<Cart> {
    override fun accept(cart: Cart) {
        // Each loaded product is copied and the copy is changed, so items and the paginator never
        // see an object altered in place; they only get a new object.
        presenter.items.map { it.copy() }.forEach { product ->
            val quantity = cart.items.firstOrNull { it.product.id == product.id }?.quantity ?: 0.0
            // Both quantity and newQuantity are compared. For example, if the cart holds 2.0 and
            // the card has quantity 2.0 but newQuantity 3.0, both become 2.0. A product missing
            // from the cart gets 0.0.
            if (product.quantity != quantity || product.newQuantity != quantity) {
                product.quantity = quantity
                product.newQuantity = quantity
                ViewUtils.replace(presenter.items, ProductIdEqualityPredicate(product), product)
                presenter.paginator.proceed(Paginator.Action.UpdateItem(product))
            }
        }
    }
}

/** Marks the loaded products that are favourites, redrawing those that change. */
class FavoriteIdsConsumer(private val presenter: PromoProductListPresenter) : Consumer<List<String>> {
    override fun accept(favorites: List<String>) {
        presenter.items.map { it.copy() }.forEach { product ->
            val isFavorite = favorites.contains(product.id)
            if (product.isFavorite != isFavorite) {
                product.isFavorite = isFavorite
                ViewUtils.replace(presenter.items, ProductIdFilter(product), product)
                presenter.paginator.proceed(Paginator.Action.UpdateItem(product))
            }
        }
    }
}

/** With a contract selected the prices are the contract's: the loaded products hide theirs. */
internal fun PromoProductListPresenter.showContractPrices(contract: Contract) {
    items.map { it.copy() }.forEach { product ->
        if (product.hasContract != !contract.isStub) {
            product.hasContract = !contract.isStub
            ViewUtils.replace(items, { it.id == product.id }, product)
            paginator.proceed(Paginator.Action.UpdateItem(product))
        }
    }
}
