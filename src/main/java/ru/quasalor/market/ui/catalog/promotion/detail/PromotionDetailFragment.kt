/*
 * Shows one promotion's title, description and image pager, using a Moxy presenter resolved from
 * the fragment's Toothpick scope. installScopeModules binds the Promotion taken from the fragment
 * arguments into that scope, where objects resolved from it, such as the presenter, can receive
 * it. onViewCreated sets the static texts, wires the listeners and attaches the image adapter to
 * the pager, while showPromotion fills in the content. Back presses and disposeSubscriptions both
 * leave through the presenter's router.
 */
package ru.quasalor.market.ui.catalog.promotion.detail

import android.os.Bundle
import android.view.View
import com.google.android.material.tabs.TabLayoutMediator
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.quasalor.market.R
import ru.quasalor.market.entity.promotion.Promotion
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation.catalog.promotion.detail.PromotionDetailPresenter
import toothpick.Scope
import toothpick.config.Module
import unnamed.BaseFragment
import unnamed.ScrollListener
import unnamed.PromotionClickListener
import unnamed.PromotionDetailView
import unnamed.TabSelectionObserver
import unnamed.hide
import unnamed.show
import unnamed.viewBinding

internal class PromotionDetailFragment :
    BaseFragment(R.layout.fragment_promotion_detail),
    PromotionDetailView {
    @InjectPresenter
    lateinit var detailPresenter: PromotionDetailPresenter

    @Inject
    lateinit var resourceManager: ResourceManager

    private val binding by viewBinding(BindingFactory)

    /**
     * Built once on first access and kept on the fragment instance, so showPromotion and the pager
     * share one adapter even when the view is recreated.
     */
    private val imageAdapter by lazy(ImageAdapterFactory)

    @ProvidePresenter
    fun providePresenter(): PromotionDetailPresenter =
        scope.getInstance(PromotionDetailPresenter::class.java)

    override fun showPromotion(promotion: Promotion) {
        binding.textTitlePromo.text = promotion.title
        binding.textDescriptionPromo.text = promotion.description

        // With no images, the pager and its dots are hidden rather than shown empty; otherwise the
        // images are copied into a new ArrayList for the adapter.
        if (promotion.images.isNotEmpty()) {
            imageAdapter.setItems(ArrayList(promotion.images))
            binding.viewPagerImages.show()
            binding.tabLayoutPagerDots.show()
        } else {
            binding.viewPagerImages.hide()
            binding.tabLayoutPagerDots.hide()
        }
    }

    override fun installScopeModules(scope: Scope) {
        super.installScopeModules(scope)
        scope.installModules(
            object : Module() {
                init {
                    // A missing or non-Promotion "promotion" argument throws
                    // IllegalStateException, so the fragment must be created with a serialized
                    // Promotion under that key.
                    bind(Promotion::class.java)
                        .toInstance(
                            arguments?.getSerializable("promotion") as? Promotion ?: error("${PromotionDetailFragment::class.java.simpleName} - Promotion not found")
                        )
                }
            }
        )
    }

    override fun disposeSubscriptions() {
        detailPresenter.router.exit()
    }

    override fun onBackPressed() = disposeSubscriptions()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.buttonShowPromotionProducts.text = resourceManager.getMessage("promotion_PromotionInfo_buttonCatalog_title")

        binding.textTitle.text = resourceManager.getMessage("promotion_PromotionList_title")

        binding.scrollView.setOnScrollChangeListener(ScrollListener(this))

        binding.imageBack.setOnClickListener(PromotionClickListener(0, this))

        binding.buttonShowPromotionProducts.setOnClickListener(PromotionClickListener(1, this))

        binding.viewPagerImages.adapter = imageAdapter

        // Attach only after the pager has its adapter, since the mediator builds one dot tab per
        // page from it.
        TabLayoutMediator(
            binding.tabLayoutPagerDots,
            binding.viewPagerImages,
            TabSelectionObserver
        ).attach()
    }

    companion object
}
