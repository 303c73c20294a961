package unnamed

import ru.quasalor.market.presentation._global.Paginator
import ru.quasalor.market.ui.catalog.promotion.list.PromotionListFragment

internal class PaginatorRefreshAction(
	private val owner: PromotionListFragment
) : () -> Unit {

	/**
	 * The promotion list's next-page callback: each call asks the paginator for the next page.
	 */
	override fun invoke() {
		owner.presenter.paginator.proceed(Paginator.Action.LoadMore)
	}
}
