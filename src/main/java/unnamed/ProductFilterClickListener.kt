/*
 * Single click listener whose kind picks the filter screen action: 0 closes, 1 applies, 2 counts
 * matching products, and 3 resets. Any other kind throws NullPointerException, and target must be
 * a ProductFilterFragment for kinds 0 to 3.
 */
package unnamed

import android.view.View
import ru.quasalor.market.entity.ProductFilterResponse
import ru.quasalor.market.ui.catalog.filter.ProductFilterFragment

class ProductFilterClickListener(private val kind: Int, private val target: Any) : View.OnClickListener {
  override fun onClick(it: View) {
    when (kind) {
      0 -> (target as ProductFilterFragment).close()
      // Builds a response from the presenter's chosen filters and its unavailable ones, then hands
      // it to the view together with the category.
      1 -> with((target as ProductFilterFragment).presenter) { viewState.applyFilter(category, ProductFilterResponse(productFilters, unavailableFilters)) }
      // Both branches fetch matching products, show progress until the stream ends and pass the
      // subscription to connect; only the error callback differs.
      2 -> if ((target as ProductFilterFragment).targetFragment != null) {
        with(target.presenter) { catalogInteractor.getSubcategoryProducts(category, productFilters).doOnSubscribe { viewState.showProgress(); }.doFinally { viewState.hideProgress() }.subscribe({ productSearchResponse -> viewState.showFoundProducts(productSearchResponse.foundProductsCount, productSearchResponse) }, { throwable -> errorHandler.showError(throwable) { viewState.showMessage(it) } }).also { connect(it) } }
      } else {
        with(target.presenter) {
          catalogInteractor.getSubcategoryProducts(category, productFilters).doOnSubscribe { viewState.showProgress() }.doFinally { viewState.hideProgress() }.subscribe({ productSearchResponse -> viewState.showFoundProducts(productSearchResponse.foundProductsCount, productSearchResponse) }, FilterLoadErrorConsumer<Throwable>(this)).also { connect(it) }
        }
      }
      3 -> (target as ProductFilterFragment).presenter.resetFilters()
      else -> throw NullPointerException()
    }
  }
}
