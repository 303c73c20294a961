/*
 * Pages through promotions with a Paginator store that drives the loading. Each LoadPage side
 * effect either fetches the next batch from PromotionInteractor by offset id or, once the end is
 * reached, answers at once with an empty page. Paginator states are rendered straight to the view,
 * and error events become a message through ErrorHandler. items, offsetId and endReached hold the
 * paging state, and the page consumer receives this presenter. Loading starts in the constructor
 * rather than on view attach.
 */
package ru.quasalor.market.presentation.catalog.promotion.list

import javax.inject.Inject

import moxy.InjectViewState

import ru.quasalor.market.entity.promotion.Promotion
import ru.quasalor.market.model.interactor.PromotionInteractor
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler
import ru.quasalor.market.presentation._global.Paginator

import unnamed.AppRouter
import unnamed.PromotionListView
import unnamed.PromotionPageConsumer
import unnamed.connect
import unnamed.getPromotions

@InjectViewState
class PromotionListPresenter @Inject internal constructor(
        private val promotionInteractor: PromotionInteractor,
        val router: AppRouter,
        @JvmField val paginator: Paginator.Store<Promotion>,
        val errorHandler: ErrorHandler
) : BasePresenter<PromotionListView>() {

    @JvmField val items = mutableListOf<Promotion>()
    /**
     * The id passed to getPromotions for the next page; null asks for the first page.
     */
    @JvmField var offsetId: String? = null
    @JvmField var endReached = false

    init {

        paginator.render = { viewState.renderPaginatorState(it) }
        connect(
                paginator.sideEffects.subscribe { effect ->
                    when (effect) {
                        is Paginator.SideEffect.LoadPage -> {
                            if (endReached) {
                                // Once the end is reached no request is sent, and the page is
                                // completed at once with an empty list.
                                paginator.proceed(Paginator.Action.NewPage(effect.page, listOf()))
                            } else {
                                connect(
                                        promotionInteractor.getPromotions(offsetId).subscribe(
                                                PromotionPageConsumer<Any>(this, effect.page)::accept,
                                                {
                                                    // A failed fetch goes back to the store as PageError
                                                    // instead of straight to ErrorHandler.
                                                    paginator.proceed(Paginator.Action.PageError(it))
                                                }
                                        )
                                )
                            }
                        }
                        is Paginator.SideEffect.ErrorEvent -> {
                            // The error's text is shown; the page already loaded stays.
                            errorHandler.showError(effect.error) {
                                viewState.showMessage(it)
                            }
                        }
                    }
                }
        )
        // Start loading from the first page
        items.clear()
        // With offsetId null and endReached false, the Refresh below reaches getPromotions with no
        // offset rather than getting an empty page.
        offsetId = null
        endReached = false
        paginator.proceed(Paginator.Action.Refresh)
    }

    /** The presenter a message listener shows its text through (PromotionTitleLambda). */
    class Forwarder(@JvmField val presenter: PromotionListPresenter)
}
