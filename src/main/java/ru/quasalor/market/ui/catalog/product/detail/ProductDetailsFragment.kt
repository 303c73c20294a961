/*
 * Drives a product detail screen as a Moxy view. The ProductShort comes from the fragment
 * arguments and is bound into the Toothpick scope. ProductDetailsPresenter then pushes state back
 * through the ProductDetailsView callbacks. onViewCreated sets the localized labels and wires the
 * listeners, the image pager and the suggestion grid. Later callbacks such as showProductFull,
 * showProductQuantity and the progress or error toggles fill, show or hide views through binding.
 * User actions go back to the presenter, its cart interactor or its router through listener
 * objects that hold this fragment.
 */
package ru.quasalor.market.ui.catalog.product.detail

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.tabs.TabLayoutMediator
import com.stfalcon.imageviewer.StfalconImageViewer
import io.reactivex.internal.functions.Functions

import javax.inject.Inject

import moxy.presenter.InjectPresenter

import ru.quasalor.market.R
import ru.quasalor.market.databinding.FragmentProductDetailsBinding
import ru.quasalor.market.entity.catalog.ProductFull
import ru.quasalor.market.entity.catalog.ProductObjectValue
import ru.quasalor.market.entity.catalog.ProductShort
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation.catalog.product.detail.ProductDetailsPresenter
import ru.quasalor.market.ui.catalog.product.addToCart.ProductAddToCartFragment

import toothpick.Scope
import toothpick.config.Module

import unnamed.BaseFragment
import unnamed.ProductAdapter
import unnamed.ProductDetailsView
import unnamed.ProductListAdapter
import unnamed.ProductQuantityErrorConsumer
import unnamed.StringListAdapter
import unnamed.ImagePagerAdapter
import unnamed.ProductDetailsLambda
import unnamed.ProductDetailsClickAction
import unnamed.FavoriteToggleAction
import unnamed.UpdateQuantityClickAction
import unnamed.ProductAddToCartClickHandler
import unnamed.ProductScrollListener
import unnamed.ToggleSpecificationsListener
import unnamed.ToggleCertificatesListener
import unnamed.ToggleDescriptionListener
import unnamed.GridSpanSizeLookup
import unnamed.PagerDotsConfiguration
import unnamed.ProductActionClickListener
import unnamed.BackClickListener
import unnamed.OpenUrlCommand
import unnamed.hide
import unnamed.normalizeUrl
import unnamed.parseColor
import unnamed.show
import unnamed.showToast
import unnamed.tintDrawable
import unnamed.viewBinding
import unnamed.connect
import unnamed.updateItem

class ProductDetailsFragment : BaseFragment(R.layout.fragment_product_details), ProductDetailsView {

    companion object

    /**
     * Injected before use: onViewCreated and the first access of productAdapter both read it.
     */
    @Inject
    lateinit var resourceManager: ResourceManager

    /**
     * Assigned by the generated presenters binder with the instance resolved from this fragment's
     * scope.
     */
    @InjectPresenter
    lateinit var presenter: ProductDetailsPresenter

    lateinit var imageViewer: StfalconImageViewer<String>

    /**
     * Every view callback goes through this binding, so they all depend on the view existing.
     */
    val binding by viewBinding(FragmentProductDetailsBinding::bind)

    /**
     * Built on first access and kept for the fragment's lifetime, so a re-created view gets the
     * same adapter. Its items are the image strings set in showProductFull.
     */
    private val pagerAdapter: ImagePagerAdapter by lazy {
        ImagePagerAdapter(
            StringListAdapter(
                ProductDetailsLambda(this)
            )
        )
    }

    /**
     * Built on first access. Each action object passed in holds this fragment, and resourceManager
     * must already be injected because it is read here.
     */
    private val productAdapter: ProductAdapter by lazy {
        ProductAdapter(
            ProductListAdapter(
                resourceManager,
                ProductDetailsClickAction(this),
                FavoriteToggleAction(this),
                UpdateQuantityClickAction(this),
                ProductAddToCartClickHandler(this)
            )
        )
    }

    /**
     * Module construction reads productShort at once, so a missing "product_short" argument fails
     * during scope setup, not later.
     */
    override fun bindScopeModules(scope: Scope) {
        scope.installModules(object: Module() {
            init {
                bind(ProductShort::class.java).toInstance(productShort)
            }
        })
    }

    /**
     * Re-read from the arguments on every access, not cached. A missing entry or one of another
     * type throws IllegalStateException, with the class's simple name in the message.
     */
    val productShort: ProductShort
        get() = arguments?.getSerializable("product_short") as? ProductShort
            ?: kotlin.error("${ProductDetailsFragment::class.java.simpleName} - Product short not found")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Labels are filled from resourceManager by key each time the view is created.
        binding.textPromotion.text = resourceManager.getMessage("products_list_promo")
        binding.textWithoutPrice.text = resourceManager.getMessage("products_list_noPrice")
        binding.buttonAddToCart.text = resourceManager.getMessage("products_card_addToCart")
        binding.buttonSpecification.text = resourceManager.getMessage("products_card_properties")
        binding.buttonDescription.text = resourceManager.getMessage("products_card_description")
        binding.buttonCertificate.text = resourceManager.getMessage("products_card_certificates")
        binding.textProductSuggestions.text = resourceManager.getMessage("products_card_suggestions_title")
        binding.productLoadError.text = resourceManager.getMessage("launch_faliedToLoadNeccesaryData")
        binding.buttonRetryLoadFullProduct.text = resourceManager.getMessage("action_retry")
        // Set only when the product has a category; otherwise the layout's own text stays.
        productShort.category?.let { category ->
            binding.textCategoryTitle.text = category.title
        }
        // The "product_from_cart" argument must be present as a Boolean, because it is cast
        // without a null check. When it is true, this text replaces the category title set just
        // above.
        if (arguments?.getSerializable("product_from_cart") as Boolean) {
            binding.textCategoryTitle.text = resourceManager.getMessage("products_card_in_cart")
        }
        binding.buttonBack.setOnClickListener(BackClickListener(this))
        binding.viewProductFullContent.setOnScrollChangeListener(ProductScrollListener(this))
        // One listener class serves three buttons, told apart by the integer: 0 for add-to-cart, 1
        // for retry and 2 for favorite.
        binding.buttonAddToCart.setOnClickListener(ProductActionClickListener(0, this))
        binding.buttonRetryLoadFullProduct.setOnClickListener(ProductActionClickListener(1, this))
        binding.buttonFavorite.setOnClickListener(ProductActionClickListener(2, this))
        binding.buttonSpecification.setOnClickListener(ToggleSpecificationsListener(this))
        binding.buttonCertificate.setOnClickListener(ToggleCertificatesListener(this))
        binding.buttonDescription.setOnClickListener(ToggleDescriptionListener(this))
        binding.viewPagerImages.adapter = pagerAdapter
        // The mediator keeps one dot per pager page. It is attached only after the pager has its
        // adapter, because attaching to a pager without an adapter throws.
        TabLayoutMediator(binding.tabLayoutPagerDots, binding.viewPagerImages, PagerDotsConfiguration).attach()
        binding.recyclerView.apply {
            // Two-column grid. GridSpanSizeLookup decides, for each position, how many of the 2
            // columns an item takes.
            layoutManager = GridLayoutManager(requireContext(),
                2
            ).apply {
                spanSizeLookup = GridSpanSizeLookup(this@ProductDetailsFragment)
            }
            adapter = productAdapter
        }
    }

    override fun showSuggestions(list: List<ProductShort>) {
        // Copies the products into a fresh list, so the adapter never holds
        // the caller's list.
        productAdapter.items = ArrayList<Any>().apply {
            addAll(list)
        }
        binding.textProductSuggestions.show()
        binding.recyclerView.show()
    }

    override fun hideSuggestions() {
        binding.textProductSuggestions.hide()
        binding.recyclerView.hide()
    }

    /**
     * A positive quantity, for example 3, hides the add-to-cart button. A quantity of 0 or less
     * shows it.
     */
    override fun showProductQuantity(productShort: ProductShort) {
        if (productShort.quantity > 0) {
            binding.buttonAddToCart.hide()
        } else {
            binding.buttonAddToCart.show()
        }
        // On each quantity change, the first callback subscribes a new cart update and sends
        // errors to ProductQuantityErrorConsumer. It hands the disposable to the presenter through
        // connect. The second callback asks the presenter to show the given product.
        binding.productQuantity.bind(productShort, { product, quantity ->
            val presenter = presenter
            val disposable = presenter.cartInteractor.updateItem(product, quantity)
                .subscribe(Functions.EMPTY_ACTION, ProductQuantityErrorConsumer(presenter, product))
            presenter.connect(disposable)
        }, { product ->
            presenter.showProduct(product)
        })
    }

    /**
     * Fills every section from productFull, hides the sections that have no data, and shows the
     * scroll content last.
     */
    override fun showProductFull(productFull: ProductFull) {
        if (productFull.images.isNotEmpty()) {
            // The images are copied into a new list, so the adapter never holds productFull's own
            // list.
            pagerAdapter.items = ArrayList<String>().apply { addAll(productFull.images) }
            binding.viewPagerImages.show()
            binding.tabLayoutPagerDots.show()
        } else {
            binding.viewPagerImages.hide()
            binding.tabLayoutPagerDots.hide()
        }
        val label = binding.textLabel
        // A null label, a null title or an empty title all hide the badge. Otherwise the badge
        // background is tinted with the parsed label colour.
        if (productFull.label?.title.isNullOrEmpty()) {
            label.hide()
        } else {
            label.show()
            label.text = productFull.label?.title
            tintDrawable(label.background.current, parseColor(productFull.label?.color))
        }
        binding.textProductTitle.text = productFull.title
        // A product with a contract, or one without a price, shows only the no-price text and
        // hides all price views, even when hasPromotion is true.
        if (productFull.hasContract || !productFull.hasPrice) {
            binding.textWithoutPrice.show()
            binding.textPrice.hide()
            binding.textPriceMeasure.hide()
            binding.textPriceOld.hide()
            binding.textPriceMeasureOld.hide()
            binding.textPromotionPriceDateEnd.hide()
        } else {
            binding.textWithoutPrice.hide()
            binding.textPrice.show()
            binding.textPriceMeasure.show()
            if (productFull.hasPromotion) {
                binding.textPriceOld.show()
                binding.textPriceMeasureOld.show()
                binding.textPromotionPriceDateEnd.show()
            } else {
                binding.textPriceOld.hide()
                binding.textPriceMeasureOld.hide()
                binding.textPromotionPriceDateEnd.hide()
            }
            binding.textPrice.text = productFull.price
            binding.textPriceMeasure.text = productFull.measureUnitWithCurrency
            // An empty oldPrice hides the old-price views even if hasPromotion has just shown
            // them. OR-ing the strike-through flag keeps the other paint flags and has no extra
            // effect when this runs again.
            if (productFull.oldPrice.isNotEmpty()) {
                binding.textPriceOld.text = productFull.oldPrice
                binding.textPriceMeasureOld.text = productFull.measureUnitWithCurrency
                binding.textPriceOld.apply { paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG }
                binding.textPriceMeasureOld.apply { paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG }
            } else {
                binding.textPriceOld.hide()
                binding.textPriceMeasureOld.hide()
            }
            // The expiry text is set whatever hasPromotion is; the branch above already decides
            // whether it is visible.
            binding.textPromotionPriceDateEnd.text = resourceManager.getFormattedMessage("products_card_priceExpireDate", productFull.promotionEndDate)
        }
        if (productFull.hasPromotion) {
            // This badge text is built in code rather than taken from resourceManager.
            binding.textPromotionDateEnd.text = "До ${productFull.promotionEndDate}"
            binding.textPromotionDateEnd.show()
        } else {
            binding.textPromotionDateEnd.hide()
        }
        // The promotion badge follows isPromotional, which is a separate flag from hasPromotion,
        // the one that drives the dates and the old price.
        if (productFull.isPromotional) {
            binding.textPromotion.show()
        } else {
            binding.textPromotion.hide()
        }
        // isNotBlank hides the row for text that is only whitespace, not just for empty text.
        if (productFull.regionRestrictions.isNotBlank()) {
            binding.imageDeliveryRestrictions.show()
            binding.textDeliveryRestrictions.text = productFull.regionRestrictions
            binding.textDeliveryRestrictions.show()
        } else {
            binding.imageDeliveryRestrictions.hide()
            binding.textDeliveryRestrictions.hide()
        }
        if (productFull.measureRestrictions.isNotBlank()) {
            binding.imageMeasureRestrictions.show()
            binding.textMeasureRestrictions.text = productFull.measureRestrictions
            binding.textMeasureRestrictions.show()
        } else {
            binding.imageMeasureRestrictions.hide()
            binding.textMeasureRestrictions.hide()
        }
        if (productFull.properties.isNotEmpty()) {
            binding.buttonSpecification.show()
            binding.viewSpecificationsDivider.show()
            binding.viewSpecificationsContainer.apply {
                // Old rows are removed first, so calling this again does not stack duplicate
                // property rows.
                removeAllViews()
                productFull.properties.forEach { value ->
                    LayoutInflater.from(context).inflate(R.layout.row_products_object_property, this, false).apply {
                        // The !! makes a row layout that lacks textTitle or textValue fail with a
                        // NullPointerException.
                        findViewById<AppCompatTextView>(R.id.textTitle)!!.text = value.title
                        findViewById<AppCompatTextView>(R.id.textValue)!!.text = value.value
                        addView(this)
                    }
                }
            }
        } else {
            binding.buttonSpecification.hide()
            // Only this branch touches the container's visibility; the branch above refills it but
            // leaves it hidden or shown as it was.
            binding.viewSpecificationsContainer.hide()
            binding.viewSpecificationsDivider.hide()
        }
        // also returns the non-null certificate, so the run block after ?: runs only when
        // certificate is null.
        productFull.certificate?.also { certificate ->
            binding.buttonCertificate.show()
            binding.viewCertificatesDivider.show()
            binding.viewCertificatesContainer.apply {
                removeAllViews()
                LayoutInflater.from(context).inflate(R.layout.row_products_object_certificate, this, false).apply {
                    findViewById<AppCompatTextView>(R.id.textTitle)!!.text = certificate.title
                    // With an empty URL the row gets no click listener and does nothing when
                    // tapped.
                    if (certificate.url.isNotEmpty()) {
                        setOnClickListener(CertificateClickListener(certificate, this@ProductDetailsFragment))
                    }
                    addView(this)
                }
            }
        }?: run {
            binding.buttonCertificate.hide()
            binding.viewCertificatesContainer.hide()
            binding.viewCertificatesDivider.hide()
        }
        if (productFull.description.isNotEmpty()) {
            binding.textDescription.apply {
                text = productFull.description
            }
            // The description text is filled, but only its button and divider are shown here; the
            // text view keeps its current visibility.
            binding.buttonDescription.show()
            binding.viewDescriptionsDivider.show()
        } else {
            binding.buttonDescription.hide()
            binding.textDescription.hide()
            binding.viewDescriptionsDivider.hide()
        }
        binding.viewProductFullContent.show()
    }

    override fun setFavorite(isFavorite: Boolean) {
        if (isFavorite) {
            binding.buttonFavorite.setImageResource(R.drawable.ic_favorite_filled)
        } else {
            binding.buttonFavorite.setImageResource(R.drawable.ic_favorite_empty)
        }
    }

    override fun showFullProductError(isVisible: Boolean) {
        if (isVisible) {
            binding.viewLoadFullProductError.show()
        } else {
            binding.viewLoadFullProductError.hide()
        }
    }

    override fun showMessage(message: String) {
        showToast(message)
    }

    override fun showFullProductProgress(isVisible: Boolean) {
        if (isVisible) {
            binding.viewLoadFullProductProgress.show()
        } else {
            binding.viewLoadFullProductProgress.hide()
        }
    }

    /**
     * The favorite button and its spinner swap places, so after a call only one of them is
     * visible.
     */
    override fun showFavoriteProgress(isVisible: Boolean) {
        if (isVisible) {
            binding.buttonFavorite.hide()
            binding.viewFavoriteProgress.show()
        } else {
            binding.viewFavoriteProgress.hide()
            binding.buttonFavorite.show()
        }
    }

    override fun showAddToCartDialog(productShort: ProductShort, productFull: ProductFull) {
        // Each call shows a new dialog instance under the same tag in the child fragment manager.
        ProductAddToCartFragment.newInstance(productShort, productFull).show(childFragmentManager, "ProductAddToCartFragment")
    }

    override fun cancelLoading() {
        presenter.router.exit()
    }

    /**
     * Back press always leaves the screen through the router, whatever is still loading.
     */
    override fun onBackPressed() = cancelLoading()

    /**
     * Reads the presenter only when clicked, normalizes the certificate URL and asks the router to
     * open it. showProductFull attaches it only to rows whose URL is non-empty.
     */
    class CertificateClickListener(private val certificate: ProductObjectValue, private val fragment: ProductDetailsFragment): View.OnClickListener {
        override fun onClick(v: View?) {
            val presenter = fragment.presenter
            val url = certificate.url.normalizeUrl()
            presenter.router.navigateTo(OpenUrlCommand(url))
        }

    }
}
