/*
 * Lists the products of one promotion, page by page. A Paginator store emits LoadPage side
 * effects, and each one either completes with an empty page once endReached is set or sends a
 * GetObjectList RPC for ProductsInPromotion filtered by the promotion id. The reply is mapped with
 * PromoProductsMapper and passed to a page consumer built on this presenter; the call runs on the
 * io scheduler and the result arrives on the ui scheduler. Cart, favorite id and contract streams
 * are subscribed alongside through consumers that also receive this presenter. The first page is
 * requested only in onFirstViewAttach, after the promotion is shown.
 */
package ru.quasalor.market.presentation.catalog.promotion.list.products

import javax.inject.Inject

import moxy.InjectViewState

import ru.quasalor.market.entity.LsrRpcCondition
import ru.quasalor.market.entity.LsrRpcQuery
import ru.quasalor.market.entity.LsrRpcRequest
import ru.quasalor.market.entity.LsrRpcValue
import ru.quasalor.market.entity.catalog.ProductShort
import ru.quasalor.market.entity.promotion.Promotion
import ru.quasalor.market.model.interactor.AccountInteractor
import ru.quasalor.market.model.interactor.CartInteractor
import ru.quasalor.market.model.interactor.FavoriteInteractor
import ru.quasalor.market.model.interactor.PromotionInteractor
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler
import ru.quasalor.market.presentation._global.Paginator

import unnamed.AccountConsumer
import unnamed.AppRouter
import unnamed.CartConsumer
import unnamed.FavoriteIdsConsumer
import unnamed.PromoProductListView
import unnamed.PromoProductsMapper
import unnamed.PromoProductListPageConsumer
import unnamed.connect

@InjectViewState
class PromoProductListPresenter @Inject internal constructor(
        private val promotion: Promotion,
        private val accountInteractor: AccountInteractor,
        private val promotionInteractor: PromotionInteractor,
        val favoriteInteractor: FavoriteInteractor,
        val cartInteractor: CartInteractor,
        val router: AppRouter,
        val errorHandler: ErrorHandler,
        val paginator: Paginator.Store<ProductShort>
) : BasePresenter<PromoProductListView>() {

    /**
     * Public paging state that code holding this presenter, such as the page consumer, can reach:
     * the loaded products, the id sent as offsetId for the next page, and whether the end was
     * reached.
     */
    val items = mutableListOf<ProductShort>()
    var offsetId: String? = null
    var endReached = false

    init {

        // Every paginator state change is drawn by the view at once.
        paginator.render = { viewState.renderPaginatorState(it) }
        connect(
                paginator.sideEffects.subscribe { effect ->
                    when (effect) {
                        is Paginator.SideEffect.LoadPage -> {
                            // Once the end is reached, LoadPage is answered with an empty page and
                            // no RPC is sent.
                            if (endReached) {
                                paginator.proceed(Paginator.Action.NewPage(effect.page, listOf()))
                            } else {
                                // The promotion id and the current offset are read once here and
                                // built into this request, so a later change to offsetId does not
                                // alter a request already built.
                                val promoId = promotion.id
                                val pageOffsetId = offsetId
                                // Products of the promotion, paged by the id of the last loaded product
                                connect(
                                        promotionInteractor.api.rpcRequest(
                                                LsrRpcRequest(
                                                        "GetObjectList",
                                                        mapOf(
                                                                "type" to "ProductsInPromotion",
                                                                "query" to LsrRpcQuery(
                                                                        arrayListOf(
                                                                                LsrRpcCondition(
                                                                                        "promotionId",
                                                                                        arrayListOf(LsrRpcValue(promoId, "Promotion")),
                                                                                        "="
                                                                                )
                                                                        ),
                                                                        ArrayList(),
                                                                        ArrayList()
                                                                ),
                                                                "pageQuery" to pageOffsetId?.let {
                                                                    // Only pages after the first carry a pageQuery: with
                                                                    // offsetId "p42" it becomes {offsetId:
                                                                    // LsrRpcValue("p42", "Product")}, while a null
                                                                    // offsetId leaves pageQuery null.
                                                                    mapOf("offsetId" to LsrRpcValue(it, "Product"))
                                                                }
                                                        ),
                                                        mapOf("Authorization" to "Bearer ${promotionInteractor.authHolder.token}")
                                                )
                                        )
                                                .map(PromoProductsMapper(promotionInteractor))
                                                .subscribeOn(promotionInteractor.schedulers.io())
                                                .observeOn(promotionInteractor.schedulers.ui())
                                                .subscribe(
                                                        PromoProductListPageConsumer<Any>(this, effect.page)::accept,
                                                        {
                                                            // A failed RPC, or an exception thrown in the
                                                            // mapper, goes back to the store as PageError rather
                                                            // than to ErrorHandler directly.
                                                            paginator.proceed(Paginator.Action.PageError(it))
                                                        }
                                                )
                                )
                            }
                        }
                        is Paginator.SideEffect.ErrorEvent -> {
                            // The error's text is shown; the products already loaded stay.
                            errorHandler.showError(effect.error) {
                                // The message that ErrorHandler resolves for the error is shown on
                                // the view.
                                viewState.showMessage(it)
                            }
                        }
                    }
                }
        )
        // Cart changes go to CartConsumer, which receives this presenter; these three streams
        // start at construction and do not depend on paging.
        connect(
                cartInteractor.observeCart()
                        .subscribe(CartConsumer(this))
        )
        // Favorite ids are observed the same way, through FavoriteIdsConsumer.
        connect(
                favoriteInteractor.observeFavoriteIds()
                        .subscribe(FavoriteIdsConsumer(this))
        )
        // Contract changes from the account go to AccountConsumer.
        connect(
                accountInteractor.observeContract()
                        .subscribe(AccountConsumer(this))
        )
    }

    /**
     * Moxy calls this only on the first view attach, so the list is loaded once per presenter
     * rather than on each reattach.
     */
    override fun onFirstViewAttach() {
        // The promotion is sent to the view before the Refresh, so it shows ahead of the products.
        viewState.showPromotion(promotion)
        // The first page is asked for here (nothing else starts the list).
        paginator.proceed(Paginator.Action.Refresh)
    }

    /** The presenter a message listener shows its text through (PromoProductListStateLambda). */
    class ErrorConsumer(@JvmField val presenter: PromoProductListPresenter)
}
