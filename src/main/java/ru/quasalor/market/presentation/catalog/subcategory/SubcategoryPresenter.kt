/*
 * Presents one catalog category and loads its child categories when the first view attaches. The
 * category is shown at once, before the load. The load then runs through loadCategories, with the
 * loading indicator toggled around it. Result, error and loading callbacks are consumer objects
 * that receive the presenter itself. The subscription is registered with BasePresenter so it is
 * disposed with the presenter.
 */
package ru.quasalor.market.presentation.catalog.subcategory

import io.reactivex.disposables.Disposable
import javax.inject.Inject
import moxy.InjectViewState
import ru.quasalor.market.entity.catalog.Category
import ru.quasalor.market.model.interactor.CatalogInteractor
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler
import unnamed.AppRouter
import unnamed.ShowLoadingConsumer
import unnamed.HideLoadingConsumer
import unnamed.SubcategorySuccessConsumer
import unnamed.SubcategoryErrorConsumer
import unnamed.SubcategoryView

@InjectViewState
class SubcategoryPresenter @Inject constructor(
    val category: Category,
    val catalogInteractor: CatalogInteractor,
    val router: AppRouter,
    val errorHandler: ErrorHandler
) : BasePresenter<SubcategoryView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.showCategory(category)
        // Passing null as the second argument is the only variant used here. doOnSubscribe shows
        // loading before the request starts. doFinally hides it after success, after error, or on
        // disposal, so the indicator cannot stay on.
        catalogInteractor.loadCategories(category, null)
            .doOnSubscribe(ShowLoadingConsumer(this))
            .doFinally(HideLoadingConsumer(this))
            .subscribe(SubcategorySuccessConsumer(this), SubcategoryErrorConsumer(this))
            .addTo()
    }

    /**
     * Hands the subscription to BasePresenter's addDisposable so its lifetime follows the
     * presenter.
     */
    private fun Disposable.addTo() = addDisposable(this)
}
