package unnamed

import ru.quasalor.market.presentation._global.Paginator

class PaginatorRefreshAction(
	private val owner: CatalogFragment
) : () -> Unit {

	/**
	 * Each call sends Refresh to the view model's paginator.
	 */
	override fun invoke() {
		owner.viewModel.paginator.proceed(Paginator.Action.Refresh)
	}
}
