/*
 * Shows a quantity form for adding one product to the cart, with optional tabs for switching the
 * measure unit. The fragment keeps no quantity or unit of its own. Typed text and tab choices go
 * straight into the presenter, and the add button reads them back to send measureUnit.count times
 * quantity to the cart interactor. The short product form reaches the scope through onScopeOpened,
 * and the full form, when present, supplies the unit tabs.
 */
package ru.quasalor.market.ui.catalog.product.addToCart

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import javax.inject.Inject
import kotlin.math.ceil
import moxy.presenter.InjectPresenter
import ru.quasalor.market.R
import ru.quasalor.market.entity.catalog.ProductFull
import ru.quasalor.market.entity.catalog.ProductMeasureUnit
import ru.quasalor.market.entity.catalog.ProductShort
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation.catalog.product.addToCart.ProductAddToCartPresenter
import ru.quasalor.market.ui._global.view.custom.CustomTabLayout
import toothpick.Scope
import toothpick.config.Module
import unnamed.AddToCartErrorConsumer
import unnamed.AddToCartSubscribeConsumer
import unnamed.FragmentProductAddToCartBinding
import unnamed.PresenterAction
import unnamed.ProductAddToCartView
import unnamed.ScopedMvpFragment
import unnamed.createBundle
import unnamed.gone
import unnamed.invisible
import unnamed.showKeyboard
import unnamed.showMessage
import unnamed.viewBinding
import unnamed.visible
import unnamed.updateItem

class ProductAddToCartFragment : ScopedMvpFragment(R.layout.fragment_product_add_to_cart),
    ProductAddToCartView {
    /**
     * Filled by the presenter binder, which takes the instance from this fragment's scope.
     */
    @InjectPresenter
    lateinit var presenter: ProductAddToCartPresenter

    @Inject
    lateinit var resourceManager: ResourceManager


    val binding by viewBinding(ViewBindingFactory)

    override fun onMeasureUnitChosen(measureUnit: ProductMeasureUnit) {
        dismiss()
    }

    /**
     * The button is made invisible rather than gone, so it keeps its place in the layout while the
     * progress bar shows.
     */
    override fun setAddToCartInProgress(isVisible: Boolean) {
        if (isVisible) {
            binding.buttonAddToCart.invisible()
            binding.viewAddToCartProgress.visible()
        }
        else {
            binding.viewAddToCartProgress.gone()
            binding.buttonAddToCart.visible()
        }
    }

    override fun showError(message: String) {
        showMessage(message)
    }

    override fun setQuantity(quantity: String) {
        binding.editQuantity.setText(quantity)
    }

    override fun onResume() {
        super.onResume()
        binding.editQuantity.showKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.textTitle.text = resourceManager.getMessage("products_card_countInput_title")
        binding.buttonAddToCart.text = resourceManager.getMessage("common_ok")
        binding.editQuantity.apply {
            // Puts the cursor after any text already in the quantity field.
            setSelection(binding.editQuantity.length())
        }
        // Unit tabs appear only when a full product was passed; otherwise the quantity stays in
        // the presenter's current unit.
        if (fullProduct != null){
            binding.tabLayoutMeasureUnits.visible()
            with(binding.tabLayoutMeasureUnits){
                tabSelectedListener = {
                    val measureUnit = it as ProductMeasureUnit
                    // Converts the entered quantity into the newly chosen measure unit
                    if (presenter.measureUnit.id != measureUnit.id) {
                        // The old amount is first turned into base units, e.g. 2 of a unit with
                        // count 12 gives 24. For a target unit with count above 1 it is divided
                        // and rounded up, so a unit of 5 gives ceil(4.8) = 5. For a count of 1 or
                        // less the base amount is kept as is.
                        var quantity = presenter.measureUnit.count * presenter.quantity
                        if (measureUnit.count > 1) {
                            quantity = ceil(presenter.measureUnit.count * presenter.quantity / measureUnit.count)
                        }
                        presenter.measureUnit = measureUnit
                        // The new text passes through the TextWatcher below, so presenter.quantity
                        // becomes the converted value parsed back from the string. A result of
                        // zero or less leaves the field empty, which parses to 0.0.
                        presenter.viewState.setQuantity(if (quantity > 0) quantity.toString() else "")
                    }
                }
                setVariants(fullProduct!!.allMeasureUnits)
            }
        }
        else{
            binding.tabLayoutMeasureUnits.gone()
        }
        binding.editQuantity.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val quantity = s.toString()
                // Empty or non-numeric text counts as zero, so presenter.quantity always holds a
                // number when the button is pressed.
                presenter.quantity = quantity.toDoubleOrNull() ?: 0.0
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        binding.buttonAddToCart.setOnClickListener {
            // Sends the total in base units, e.g. 3 of a unit with count 12 as 36.0. The
            // subscribe, finally, success and error hooks each report to the presenter, and the
            // subscription is handed to it through addDisposable.
            val disposable = presenter.cartInteractor
                .updateItem(presenter.productShort, presenter.measureUnit.count * presenter.quantity)
                .doOnSubscribe(AddToCartSubscribeConsumer(presenter))
                .doFinally(PresenterAction(0, presenter))
                .subscribe(PresenterAction(1, presenter), AddToCartErrorConsumer(presenter))
            presenter.addDisposable(disposable)
        }
    }

    override fun onScopeOpened(scope: Scope) {
        // Puts a copy of the argument object into this fragment's scope, so anything injected with
        // ProductShort gets that copy. A missing or wrongly typed argument throws
        // IllegalStateException when the scope opens.
        scope.installModules(object : Module() {
            init {
                bind(ProductShort::class.java).toInstance(
                    (arguments?.getSerializable("productShort") as? ProductShort
                        ?: throw IllegalStateException(
                            "${ProductAddToCartFragment::class.java.simpleName} Product short not found"
                        )).copy())
            }
        })
    }

    // Binds the layout's views, failing with the resource name of the first missing one
    private object ViewBindingFactory : (View) -> FragmentProductAddToCartBinding {
        override fun invoke(view: View): FragmentProductAddToCartBinding {
            var id = R.id.buttonAddToCart
            val buttonAddToCart = view.findViewById<AppCompatTextView>(R.id.buttonAddToCart)
            if (buttonAddToCart != null) {
                id = R.id.editQuantity
                val editQuantity = view.findViewById<AppCompatEditText>(R.id.editQuantity)
                if (editQuantity != null) {
                    id = R.id.tabLayoutMeasureUnits
                    val tabLayoutMeasureUnits = view.findViewById<CustomTabLayout>(R.id.tabLayoutMeasureUnits)
                    if (tabLayoutMeasureUnits != null) {
                        id = R.id.textTitle
                        val textTitle = view.findViewById<AppCompatTextView>(R.id.textTitle)
                        if (textTitle != null) {
                            id = R.id.viewAddToCartProgress
                            val viewAddToCartProgress = view.findViewById<ProgressBar>(R.id.viewAddToCartProgress)
                            if (viewAddToCartProgress != null) {
                                // The root view itself must be a ConstraintLayout; any other type
                                // fails this cast.
                                return FragmentProductAddToCartBinding(
                                    view as ConstraintLayout,
                                    buttonAddToCart,
                                    editQuantity,
                                    tabLayoutMeasureUnits,
                                    textTitle,
                                    viewAddToCartProgress
                                )
                            }
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }
    companion object {
        /**
         * productFull may be null, in which case the unit tabs are hidden. Both values go into the
         * arguments, where onScopeOpened and fullProduct read them.
         */
        fun newInstance(productShort: ProductShort, productFull: ProductFull?) = ProductAddToCartFragment().apply {
            arguments = createBundle(
                "productShort" to productShort,
                "productFull" to productFull
            )
        }
    }

    /**
     * Read from the arguments on each access; null when the key is absent or holds something other
     * than a ProductFull.
     */
    val fullProduct: ProductFull?
        get() = arguments?.getSerializable("productFull") as? ProductFull
}
