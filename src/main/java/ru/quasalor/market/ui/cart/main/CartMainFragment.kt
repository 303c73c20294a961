/*
 * Shows the cart screen as a Moxy view. The presenter, set by CartMainFragment$$PresentersBinder,
 * pushes state in through showCart, showSuggestions, hideSuggestions, showMessage and
 * showCloseDialog. The fragment forwards item removal, suggestion quantity changes, going to the
 * catalog, creating an order and back presses to that presenter. onViewCreated fills the fixed
 * texts from ResourceManager, sets listeners and attaches the two lazily built adapters. Because
 * those adapters read resourceManager, injection has to happen before they are first used.
 * showCart switches between the empty and content layouts and uses the cart's availability flags
 * to pick which order button and total are shown.
 */
package ru.quasalor.market.ui.cart.main

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import ru.quasalor.market.R
import ru.quasalor.market.entity.cart.Cart
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation.cart.main.CartMainPresenter
import unnamed.AddToCartAction
import unnamed.BaseFragment
import unnamed.CartAdapter
import unnamed.CartItemsAdapter
import unnamed.CartItemLambda
import unnamed.CartMainBinding
import unnamed.CartMainView
import unnamed.DividerDecoration
import unnamed.DividerDrawable
import unnamed.ProductSuggestionAdapter
import unnamed.CartScrollListener
import unnamed.SuggestionsAdapter
import unnamed.formatPrice
import unnamed.getColor
import unnamed.gone
import unnamed.showMessage
import unnamed.viewBinding
import unnamed.visible

class CartMainFragment : BaseFragment(R.layout.fragment_cart_main),
    CartMainView {

    /**
     * Read by both adapter factories and by onViewCreated, so it has to be injected before any of
     * them runs, or lateinit access throws.
     */
    @Inject
    lateinit var resourceManager: ResourceManager

    @InjectPresenter
    lateinit var presenter: CartMainPresenter

    /**
     * Views are built by BindingFactory from the fragment's root view, which has to be inflated
     * from fragment_cart_main.
     */
    val binding: CartMainBinding by viewBinding(BindingFactory)

    /**
     * Built on first access and then reused. It wraps a single CartAdapter whose removal callback
     * passes the item to presenter.removeItem.
     */
    val cartAdapter: CartItemsAdapter by lazy {
        CartItemsAdapter(
            arrayOf(
                CartAdapter(
                    resourceManager,
                    CartItemLambda(this),
                    { presenter.removeItem(it) }
                )
            )
        )
    }

    /**
     * Built on first access and then reused. Its callback passes the suggested item and the chosen
     * quantity to presenter.addOrRemove.
     */
    val suggestionsAdapter: SuggestionsAdapter by lazy {
        SuggestionsAdapter(
            arrayOf(
                ProductSuggestionAdapter(
                    resourceManager,
                    AddToCartAction(this),
                    { item, quantity -> presenter.addOrRemove(item, quantity) }
                )
            )
        )
    }

    /**
     * The lint suppression covers the total text, which is built by concatenating the formatted
     * price with " ₽".
     */
    @SuppressLint("SetTextI18n")
    override fun showCart(cart: Cart) {
        // An empty item list shows only the empty state. viewTotal and both order buttons are not
        // touched here and keep their last visibility.
        if (cart.items.isEmpty()) {
            binding.viewContent.gone()
            binding.viewCreateOrder.gone()
            binding.viewEmpty.visible()
        } else {
            // When hasAvailable and hasUnavailable are both false, no branch runs and the order
            // views keep whatever visibility they had before.
            when {
                // Если хоть какая-нибудь позиция доступна и в корзине есть товары недоступные для заказа
                cart.hasAvailable && cart.hasUnavailable -> {
                    // The total appears only for carts without a contract and with a positive
                    // price. A totalPrice of 0, or hasContract set to true, hides viewTotal.
                    if (!cart.hasContract && cart.totalPrice > 0) {
                        binding.viewTotal.visible()
                        binding.textTotal.text = StringBuilder()
                            .append(formatPrice(cart.totalPrice))
                            .append(" ₽").toString()
                    } else {
                        binding.viewTotal.gone()
                    }
                    // Only buttonCreateOrder gets a click listener in onViewCreated, so the button
                    // shown in this case does not reach presenter.createOrder.
                    binding.buttonCreateOrderUnavailable.visible()
                    binding.buttonCreateOrder.gone()
                    binding.viewCreateOrder.visible()
                }
                // Если просто нет ни одной доступной позиции
                !cart.hasAvailable && cart.hasUnavailable -> {
                    // With nothing orderable, the whole order bar is hidden. viewTotal is left as
                    // it was.
                    binding.buttonCreateOrderUnavailable.gone()
                    binding.buttonCreateOrder.gone()
                    binding.viewCreateOrder.gone()
                }
                // Если все доступны
                cart.hasAvailable && !cart.hasUnavailable -> {
                    if (!cart.hasContract && cart.totalPrice > 0) {
                        binding.viewTotal.visible()
                        binding.textTotal.text = StringBuilder()
                            .append(formatPrice(cart.totalPrice))
                            .append(" ₽").toString()
                    } else {
                        binding.viewTotal.gone()
                    }
                    binding.buttonCreateOrderUnavailable.gone()
                    binding.buttonCreateOrder.visible()
                    binding.viewCreateOrder.visible()
                }
            }
            // Copies the cart-level contract flag onto each item in place before binding. The
            // adapter then gets a fresh ArrayList, so it holds its own list but shares the item
            // objects.
            cart.items.forEach { it.hasContract = cart.hasContract }
            cartAdapter.setItems(ArrayList(cart.items))
            // cart.count both picks the plural form and fills the placeholder. For example, a
            // count of 1 selects the "one" form of cart_main_header and inserts 1.
            binding.textCartCount.text = resources
                .getQuantityString(R.plurals.cart_main_header, cart.count, cart.count)
            binding.viewEmpty.gone()
            binding.viewContent.visible()
        }
    }

    /**
     * All fixed texts come from ResourceManager keys rather than from the layout. Both order
     * buttons share the cart_main_buttonCreateRequest label.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.cartTitle.text = resourceManager.getMessage("cart_main_title")
        binding.suggestionsTitle.text =
            resourceManager.getMessage("cart_main_suggestion_title")
        binding.totalPriceTitle.text = resourceManager.getMessage("cart_main_totalPrice_title")
        binding.buttonCreateOrder.text = resourceManager.getMessage("cart_main_buttonCreateRequest")
        binding.buttonCreateOrderUnavailable.text =
            resourceManager.getMessage("cart_main_buttonCreateRequest")

        binding.cartEmptyTitle.text =
            resourceManager.getMessage("cart_emptyCart_title")
        binding.cartEmptyDescription.text =
            resourceManager.getMessage("cart_emptyCart_description")
        binding.buttonGoToCatalog.text =
            resourceManager.getMessage("cart_emptyCart_buttonCatalog")

        binding.viewContent.setOnScrollChangeListener(CartScrollListener(this))

        binding.buttonGoToCatalog.setOnClickListener {
            presenter.goToCatalog()
        }
        binding.buttonCreateOrder.setOnClickListener {
            presenter.createOrder()
        }

        // Each list gets its own LinearLayoutManager and divider decoration, built with the same
        // predicate and drawable type.
        binding.recyclerView.layoutManager =
            LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = cartAdapter
        binding.recyclerView.addItemDecoration(
            DividerDecoration(
                {
                    it > 0
                },
                DividerDrawable(requireContext())
            )
        )
        binding.recyclerViewSuggestions.layoutManager =
            LinearLayoutManager(requireContext())
        binding.recyclerViewSuggestions.adapter = suggestionsAdapter
        binding.recyclerViewSuggestions.addItemDecoration(
            DividerDecoration(
                {
                    it > 0
                },
                DividerDrawable(requireContext())
            )
        )
    }

    /**
     * Passing this as the extra argument makes the call resolve to the two-argument top-level
     * showMessage instead of recursing into this one-argument member.
     */
    override fun showMessage(message: String) {
        showMessage(this, message)
    }

    override fun onBackPressed() = presenter.onBackPressed()

    override fun hideSuggestions() {
        binding.suggestionsTitle.gone()
        binding.recyclerViewSuggestions.gone()
    }

    /**
     * Asks the user to confirm leaving the app. Cancel only dismisses the dialog, while Yes calls
     * presenter.router.exit(). setCancelable(true) also lets back or an outside tap dismiss it.
     */
    override fun showCloseDialog() {
        val builder = AlertDialog.Builder(requireContext())
        builder.setMessage(resourceManager.getMessage("close_application"))
        builder.setNegativeButton(resourceManager.getMessage("common_cancel")) { dialog, _ ->
            dialog.dismiss()
        }
        builder.setPositiveButton(resourceManager.getMessage("common_yes")) { _, _ ->
            presenter.router.exit()
        }
        builder.setCancelable(true)
        val alertDialog = builder.create()
        // Button colours are set in the show listener because AlertDialog.getButton returns the
        // buttons only once the dialog has been shown.
        alertDialog.setOnShowListener {
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                .setTextColor(getColor(R.color.colorCheckbox))
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setTextColor(getColor(R.color.colorLightRed))
        }
        alertDialog.show()
    }

    /**
     * Copies the contract flag onto each suggestion, then replaces the adapter's list and notifies
     * it. A null suggestions list leaves the adapter unchanged but still makes the section
     * visible.
     */
    override fun showSuggestions(cart: Cart) {
        cart.suggestions?.forEach {
            it.hasContract = cart.hasContract
        }
        cart.suggestions?.let {
            suggestionsAdapter.setItems(ArrayList(it))
            suggestionsAdapter.notifyDataSetChanged()
        }
        binding.suggestionsTitle.visible()
        binding.recyclerViewSuggestions.visible()
    }

    companion object

}
