package ru.quasalor.market.presentation.search.list

import javax.inject.Inject

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import moxy.InjectViewState

import ru.quasalor.market.entity.LsrProductFilterShort
import ru.quasalor.market.entity.LsrRpcCondition
import ru.quasalor.market.entity.LsrRpcQuery
import ru.quasalor.market.entity.LsrRpcRequest
import ru.quasalor.market.entity.LsrSort
import ru.quasalor.market.entity.SortConditionType
import ru.quasalor.market.entity.SortDirectionType
import ru.quasalor.market.entity.catalog.ProductShort
import ru.quasalor.market.model.interactor.AccountInteractor
import ru.quasalor.market.model.interactor.CartInteractor
import ru.quasalor.market.model.interactor.CatalogInteractor
import ru.quasalor.market.model.interactor.FavoriteInteractor
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler
import ru.quasalor.market.presentation._global.Paginator

import unnamed.AppRouter
import unnamed.CommonHelpers
import unnamed.ProductListResponseMapper
import unnamed.RetryAction
import unnamed.SearchCartConsumer
import unnamed.SearchFavoritesConsumer
import unnamed.SearchListContractConsumer
import unnamed.SearchListErrorConsumer
import unnamed.SearchListResultConsumer
import unnamed.SearchListView

@InjectViewState
class SearchListPresenter @Inject constructor(
    private val search: String,
    private val accountInteractor: AccountInteractor,
    private val catalogInteractor: CatalogInteractor,
    val favoriteInteractor: FavoriteInteractor,
    val cartInteractor: CartInteractor,
    val router: AppRouter,
    val errorHandler: ErrorHandler,
    val paginator: Paginator.Store<ProductShort>,
) : BasePresenter<SearchListView>() {

	/**
	 * Products gathered across loaded pages; reset() empties it before a reload.
	 */
	val products = arrayListOf<ProductShort>()
	/**
	 * Null means the first page is next, so no pageQuery is sent.
	 */
	var offsetId: String? = null
	/**
	 * Once true, loadNextPage skips the api and answers every page with an empty list.
	 */
	var endReached = false

	/**
	 * Starts as title ascending; when null, the query carries no sort list.
	 */
	private var sort: LsrSort? = LsrSort(
		SortConditionType.TITLE.name,
		SortDirectionType.ASC.name
	)

	init {
		// Each paginator state change is passed straight to the view.
		paginator.render = {
			viewState.renderPaginatorState(it)
		}
		// LoadPage starts a request for that page number; ErrorEvent goes to errorHandler with a
		// retry action. Other effects are ignored.
		appended(paginator.sideEffects.subscribe(object : Consumer<Paginator.SideEffect> {
			override fun accept(effect: Paginator.SideEffect) {
				when (effect) {
					is Paginator.SideEffect.LoadPage -> loadNextPage(effect.page)
					is Paginator.SideEffect.ErrorEvent -> errorHandler.proceed(effect.error, RetryAction(this@SearchListPresenter))
					else -> Unit
				}
			}
		}))

		appended(cartInteractor.observeCart().subscribe(SearchCartConsumer(this)))
		appended(favoriteInteractor.observeFavoriteIds().subscribe(SearchFavoritesConsumer(this)))
		appended(accountInteractor.observeContract().subscribe(SearchListContractConsumer(this)))
	}

	// Requests the next page of products matching the search; once the end is reached, answers with an empty page
	private fun loadNextPage(page: Int) {
		if (!endReached) {
			// Matches products whose search field is LIKE the entered text, with no extra filters.
			val query = LsrRpcQuery(
				arrayListOf(LsrRpcCondition("search", arrayListOf(search), "LIKE")),
				ArrayList<LsrProductFilterShort>(),
				sort?.let { arrayListOf(it) }
			)
			val params = mapOf(
				"type" to "Product",
				"query" to query,
				"pageQuery" to offsetId?.let { CommonHelpers.pageQueryOf(it, "Product", "offsetId") }
			)
			val headers = mapOf("Authorization" to "Bearer " + catalogInteractor.session.token)
			// The request runs on the io scheduler and is mapped by ProductListResponseMapper there. Results
			// arrive on the UI scheduler and are tagged with the requested page.
			val request = catalogInteractor.api.rpcRequest(LsrRpcRequest("GetObjectList", params, headers))
				.map(ProductListResponseMapper(catalogInteractor))
				.subscribeOn(catalogInteractor.schedulers.io())
			appended(
				request.observeOn(catalogInteractor.schedulers.ui())
					.subscribe(SearchListResultConsumer(this, page), SearchListErrorConsumer(this))
			)
		} else paginator.proceed(Paginator.Action.NewPage(page, emptyList()))
	}

	/**
	 * Paging state is cleared before Refresh, so the first LoadPage starts without an offsetId and
	 * with endReached false.
	 */
	fun reset() {
		// A page still loading from before is dropped when it comes.
		resets++
		products.clear()
		offsetId = null
		endReached = false
		paginator.proceed(Paginator.Action.Refresh)
	}

	/** How many times the list started again; a page answers only the load it was asked in. */
	var resets = 0
		private set

	/**
	 * A new sort makes loaded pages stale, so the list reloads from the first page.
	 */
	fun changeSort(type: SortConditionType, direction: SortDirectionType) {
		sort = LsrSort(
			type.name,
			direction.name
		)

		reset()
	}

	/** Leaves the search for the root of the flow it was opened in. */
	fun goToHome() = router.backTo(null)

	fun onSortingClicked() = viewState.showSortMenu()

	fun Disposable.disposeOnDestroy() = addDisposable(this)
}
