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

@InjectViewState
class PromotionListPresenter @Inject internal constructor(
        private val promotionInteractor: PromotionInteractor,
        private val router: AppRouter,
        private val paginator: Paginator.Store<Promotion>,
        private val errorHandler: ErrorHandler
) : BasePresenter<PromotionListView>() {

    private val items = mutableListOf<Promotion>()
    private var offsetId: String? = null
    private var endReached = false

    init {

        // Forwards every paginator state to the view, so the view renders only what the paginator
        // decides.
        paginator.render = { viewState.renderPaginatorState(it) }
        connect(
                paginator.sideEffects.subscribe { effect ->
                    when (effect) {
                        is Paginator.SideEffect.LoadPage -> {
                            // An empty or null offsetId from the last response means no more
                            // pages. Later loads then answer with an empty page and make no
                            // request.
                            if (endReached) {
                                paginator.proceed(Paginator.Action.NewPage(effect.page, listOf()))
                            } else {
                                connect(
                                        promotionInteractor.getPromotions(offsetId).j(
                                                {
                                                    // endReached and offsetId must be set before
                                                    // proceeding, so the next LoadPage sees the new
                                                    // cursor.
                                                    endReached = it.offsetId.isNullOrEmpty()
                                                    offsetId = it.offsetId
                                                    // Pages accumulate here, and NewPage receives the
                                                    // whole list, not just the new page.
                                                    items.addAll(it)
                                                    paginator.proceed(Paginator.Action.NewPage(effect.page, items))
                                                },
                                                {
                                                    // The failure goes to the paginator. It decides
                                                    // whether this is an empty-state error or an
                                                    // ErrorEvent.
                                                    paginator.proceed(Paginator.Action.PageError(it))
                                                }
                                        )
                                )
                            }
                        }
                        is Paginator.SideEffect.ErrorEvent -> {
                            // The retry action restarts from a refresh rather than repeating the
                            // failed page.
                            errorHandler.showError(effect.error) {
                                paginator.proceed(Paginator.Action.Refresh)
                            }
                        }
                    }
                }
        )
        // Start loading from the first page
        items.clear()
        // The cursor and end flag are reset before Refresh. The sideEffects subscription above
        // already exists, so the LoadPage this triggers is not missed.
        offsetId = null
        endReached = false
        paginator.proceed(Paginator.Action.Refresh)
    }

}
