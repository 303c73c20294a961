package unnamed

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.github.terrakok.cicerone.Screen
import io.reactivex.functions.Function
import ru.quasalor.market.R
import ru.quasalor.market.entity.LsrRpcResponse
import ru.quasalor.market.entity.catalog.Category
import ru.quasalor.market.model.interactor.CatalogInteractor
import ru.quasalor.market.presentation.catalog.main.CatalogMainPresenter
import toothpick.Toothpick

// The catalog root screen's pieces: its category grid, its mapper and error listener, and the
// helpers it calls.

/** The categories of a GetObjectList answer; none is an empty list. */
object CategoryListMapper : Function<LsrRpcResponse, List<Category>> {
    /**
     * The interactor's mapper does the parsing; only a null items field is replaced here, so a
     * missing list becomes an empty grid rather than a null.
     */
    override fun apply(response: LsrRpcResponse): List<Category> =
        CatalogInteractor.CategoryListResponseMapper.apply(response).items ?: emptyList()
}

/** Shows a failed category load in the error view, whose button retries. */
class CategoriesRetryFunction(private val presenter: CatalogMainPresenter) : (String) -> Unit {
    override fun invoke(message: String) {
        // Goes through the view state rather than a view, so the error is recorded and reaches the
        // screen even when no view is attached at that moment.
        presenter.viewState.showError(message)
    }
}

/** The category grid. */
class CatalogAdapter(vararg delegates: AdapterDelegate<List<Any>>) : ListDelegationAdapter<List<Any>>(*delegates) {
    /**
     * Replaces the list and then redraws every row. Without the notify call, the RecyclerView
     * would keep drawing the old rows.
     */
    fun submit(categories: List<Category>) {
        setItems(categories)
        notifyDataSetChanged()
    }
}

/** A category tile: picture and title; a tap goes to [itemClickListenerLambda]. */
class CategoryDelegate(private val itemClickListenerLambda: (Category) -> Unit) : AdapterDelegate<List<Any>>() {
    /**
     * Tiles are drawn only for Category items; any other item type must be claimed by another
     * delegate.
     */
    override fun isForViewType(items: List<Any>, position: Int) = items[position] is Category

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(parent.inflate(R.layout.item_catalog_category)) {}

    override fun onBindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val category = items[position] as Category
        holder.itemView.findViewById<TextView>(R.id.textTitle)!!.text = category.title
        val image = holder.itemView.findViewById<ImageView>(R.id.imageCategory)!!
        // A blank image address loads the stub drawable instead. Holders are reused, so setting it
        // also keeps a tile from showing the previous category's picture.
        if (category.image.isNotBlank()) Glide.with(image).load(category.image).into(image)
        else image.setImageResource(R.drawable.product_image_stub)
        // The listener is set again on every bind, so a reused holder reports the category it
        // currently shows.
        holder.itemView.setOnClickListener { itemClickListenerLambda(category) }
    }
}

/**
 * Reads and writes through the entity's isPromoCategory.
 */
var Category.promoCategory: Boolean
    get() = isPromoCategory
    set(value) {
        isPromoCategory = value
    }

/**
 * requireContext throws IllegalStateException if the fragment is not attached.
 */
fun Fragment.color(colorId: Int): Int = ContextCompat.getColor(requireContext(), colorId)

fun View.showKeyboard() {
    // The soft keyboard is shown for the focused view, so focus is requested first; flags 0 asks
    // for no special behaviour.
    requestFocus()
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(this, 0)
}

/** Opens [screen] through the app's global router. */
fun Fragment.navigate(screen: Screen) =
    Toothpick.openScope("app scope").getInstance(EventBus::class.java).navigateTo(screen)
