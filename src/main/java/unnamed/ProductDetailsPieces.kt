/*
 * Callbacks and adapters for the product card screen. CatalogRequestMapper turns the server reply
 * into the full product. The account and favourite observers keep the presenter's product and
 * suggestions in step with the current contract and favourites, and redraw them through the view
 * state. The click listeners reach the presenter through the fragment and start cart, favourite
 * and reload work, handing each subscription to addDisposable. The rest lay out the photo pager,
 * the full-screen viewer and the two-column suggestions grid.
 */
package unnamed

import com.google.gson.reflect.TypeToken
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.stfalcon.imageviewer.StfalconImageViewer
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import ru.quasalor.market.R
import ru.quasalor.market.entity.LsrRpcResponse
import ru.quasalor.market.entity.account.Contract
import ru.quasalor.market.entity.catalog.ProductFull
import ru.quasalor.market.entity.catalog.ProductShort
import ru.quasalor.market.entity.mutate
import ru.quasalor.market.model.interactor.CatalogInteractor
import ru.quasalor.market.presentation.catalog.product.detail.ProductDetailsPresenter
import ru.quasalor.market.ui.catalog.product.detail.ProductDetailsFragment
import ru.quasalor.market.ui.catalog.promotion.list.PromotionListFragment

// The product card's pieces: its mapper and observers, its buttons and sections, the photo pager
// and the full-screen viewer, and the suggestions grid.

var ProductShort.favorite: Boolean
    get() = isFavorite
    set(value) {
        // Writes straight through to isFavorite; favorite has no storage of its own.
        isFavorite = value
    }

fun String.normalizeUrl(): String = ViewUtils.normalizeImageUrl(this)

/** Fades the view in. */
fun View.showAnimated() {
    // The view is made fully transparent before it becomes visible, so it never shows at full
    // opacity before the fade. The fade to 1 then takes 200 ms.
    alpha = 0f
    visible()
    animate().alpha(1f).setDuration(200).start()
}

/** The full product; with a contract selected the prices are the contract's, so it and its suggestions hide theirs. */
class CatalogRequestMapper(private val interactor: CatalogInteractor) : Function<LsrRpcResponse, ProductFull> {
    override fun apply(response: LsrRpcResponse): ProductFull {
        // The anonymous TypeToken subclass carries the target type ProductFull into mutate.
        val productFull = response.mutate<ProductFull>(object : TypeToken<ProductFull>() {}.type)
        // A stub profile means no contract is selected: a stub gives false, and anything else
        // gives true.
        val hasContract = !interactor.accountInteractor.profileStore.profile.isStub()
        productFull.hasContract = hasContract
        // The suggestions get the same flag, so the product and its suggestions show or hide
        // prices together.
        productFull.suggestions.forEach { it.hasContract = hasContract }
        return productFull
    }
}

/** A new contract shows the product and its suggestions with or without their prices. */
class ProductDetailsAccountObserver(private val presenter: ProductDetailsPresenter) : Consumer<Contract> {
    override fun accept(contract: Contract) {
        val productFull = presenter.productFull
        // The product is redrawn only when its flag changes. For example, a stored true and a stub
        // contract give false, so the flag is set and the product shown; the same stub again
        // changes nothing.
        if (productFull.hasContract != !contract.isStub) {
            productFull.hasContract = !contract.isStub
            presenter.viewState.showProductFull(productFull)
        }
        presenter.suggestions.forEach { it.hasContract = !contract.isStub }
        // An empty list is not sent, so a recorded hideSuggestions keeps its shared slot in the
        // view state.
        if (presenter.suggestions.isNotEmpty()) presenter.viewState.showSuggestions(presenter.suggestions)
    }
}

/** Marks the product and its suggestions that are favourites. */
class ProductDetailsFavoriteObserver(private val presenter: ProductDetailsPresenter) : Consumer<List<String>> {
    override fun accept(ids: List<String>) {
        // The product is marked from the id list on every call: ids ["7"] marks a product whose id
        // is "7" and unmarks any other.
        presenter.viewState.setFavorite(ids.contains(presenter.productShort.id))
        presenter.suggestions.forEach { it.isFavorite = ids.contains(it.id) }
        // As in the account observer, the suggestions are redrawn only when there are any.
        if (presenter.suggestions.isNotEmpty()) presenter.viewState.showSuggestions(presenter.suggestions)
    }
}

class ProductRetryAction(private val consumer: ProductQuantityErrorConsumer<*>) : (String) -> Unit {
    override fun invoke(message: String) = consumer.presenter.viewState.showMessage(message)
}

object FavoriteChangeCompleteAction : Action {
    override fun run() = Unit
}

/** A refused favourite change redraws the suggestions as they were and tells why. */
class FavoriteChangeErrorConsumer<T>(private val presenter: ProductDetailsPresenter) : Consumer<T> {
    override fun accept(error: T) {
        // Redraws the suggestions from the presenter's list as it stands, so the grid matches that
        // list again.
        presenter.viewState.showSuggestions(presenter.suggestions)
        // T must be a Throwable at runtime; any other error value throws ClassCastException here.
        presenter.errorHandler.showError(error as Throwable) { presenter.viewState.showMessage(it) }
    }
}

/** A suggestion's quantity goes to the cart; a refusal rolls it back. */
class UpdateQuantityClickAction(private val fragment: ProductDetailsFragment) : (ProductShort, Double) -> Unit {
    override fun invoke(product: ProductShort, quantity: Double) {
        val presenter = fragment.presenter
        // Success needs no action. A failure goes to ProductDetailsErrorConsumer with this
        // product, and the subscription is handed to the presenter through addDisposable.
        presenter.addDisposable(
            presenter.cartInteractor.updateItem(product, quantity).subscribe({}, ProductDetailsErrorConsumer(presenter, product))
        )
    }
}

/** [kind] 0: the add-to-cart dialog for this product; 1: load it again; 2: add it to the favourites or take it out. */
class ProductActionClickListener(private val kind: Int, private val fragment: ProductDetailsFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val presenter = fragment.presenter
        // Any kind other than 0, 1 or 2 does nothing.
        when (kind) {
            0 -> presenter.showProduct(null)
            1 -> presenter.loadProduct()
            // The progress turns on at subscription. doFinally turns it off after success, error
            // or disposal alike, so it does not stay on once the request ends.
            2 -> presenter.addDisposable(
                presenter.favoriteInteractor.changeFavorite(presenter.productShort)
                    .doOnSubscribe { presenter.viewState.showFavoriteProgress(true) }
                    .doFinally { presenter.viewState.showFavoriteProgress(false) }
                    .subscribe({}, { error -> presenter.errorHandler.showError(error) { presenter.viewState.showMessage(it) } })
            )
        }
    }
}

class BackClickListener(private val fragment: Any) : View.OnClickListener {
    /**
     * fragment must be a PromotionListFragment or a ProductDetailsFragment; any other type fails
     * the cast with ClassCastException.
     */
    override fun onClick(view: View) =
        if (fragment is PromotionListFragment) fragment.disposeSubscriptions() else (fragment as ProductDetailsFragment).cancelLoading()
}

/** Opens or closes a section under its button, turning the button's arrow; an opened one is scrolled to. */
private fun ProductDetailsFragment.toggleSection(section: View, button: android.widget.TextView) {
    // Only VISIBLE counts as open, so a GONE or INVISIBLE section gets opened.
    if (section.visibility == View.VISIBLE) {
        section.gone()
        // The arrow sits to the right of the button text: pointing down when the section is
        // closed, up when it is open.
        button.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_bottom, 0)
    } else {
        section.visible()
        button.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_top, 0)
        // The 150 ms delay lets layout run first, so the scroll uses sizes that include the opened
        // section. button.y is the button's top within its parent.
        Handler(Looper.getMainLooper()).postDelayed({ binding.scrollView.smoothScrollTo(0, button.y.toInt()) }, 150)
    }
}

class ToggleSpecificationsListener(private val fragment: ProductDetailsFragment) : View.OnClickListener {
    override fun onClick(view: View) = fragment.toggleSection(fragment.binding.viewSpecificationsContainer, fragment.binding.buttonSpecification)
}

class ToggleDescriptionListener(private val fragment: ProductDetailsFragment) : View.OnClickListener {
    override fun onClick(view: View) = fragment.toggleSection(fragment.binding.textDescription, fragment.binding.buttonDescription)
}

/** The photo pager's dots carry no text. */
object PagerDotsConfiguration : TabLayoutMediator.TabConfigurationStrategy {
    /**
     * Each tab is a dot; no text or icon is set at any position.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) = Unit
}

/** The product's photos. */
class ImagePagerAdapter(photoAdapter: StringListAdapter) : ListDelegationAdapter<List<Any>>(photoAdapter) {
    override fun setItems(items: List<Any>?) {
        super.setItems(items)
        notifyDataSetChanged()
    }
}

/** The suggestions grid. */
class ProductAdapter(productAdapter: ProductListAdapter) : ListDelegationAdapter<List<Any>>(productAdapter) {
    override fun setItems(items: List<Any>?) {
        super.setItems(items)
        notifyDataSetChanged()
    }
}

/** A product takes one of the grid's two columns, anything else the row. */
class GridSpanSizeLookup(private val fragment: ProductDetailsFragment) : GridLayoutManager.SpanSizeLookup() {
    /**
     * With two columns, a ProductShort fills one column and any other item fills the whole row:
     * items [header, product, product] give spans 2, 1, 1. The adapter must be a ProductAdapter
     * whose items are already set, or the cast or the !! throws.
     */
    override fun getSpanSize(position: Int) =
        if ((fragment.binding.recyclerView.adapter as ProductAdapter).items!![position] is ProductShort) 1 else 2
}

/** Loads a photo of the full-screen viewer. */
class ProductImageLoader(private val fragment: ProductDetailsFragment) : StfalconImageViewer.ImageLoader<String> {
    override fun loadImage(imageView: ImageView, image: String) {
        // Glide.with(fragment) ties the load to the fragment's lifecycle, so the load stops when
        // the fragment is destroyed.
        Glide.with(fragment).load(image).into(imageView)
    }
}

/** The viewer's close button. */
class OverlayCloseClickListener(private val fragment: ProductDetailsFragment) : View.OnClickListener {
    override fun onClick(view: View) = fragment.imageViewer.dismiss()
}

class StringItemClickListener(private val holder: StringListAdapter.StringViewHolder, private val image: String) : View.OnClickListener {
    /**
     * Each listener is made for one photo and passes that same address to the holder's callback.
     */
    override fun onClick(view: View) = holder.clickListener(image)
}
