package unnamed

import ru.quasalor.market.presentation._global.Paginator

/**
 * No-argument callback whose owner is the given CatalogFragment.
 */
class PaginatorRetryAction(private val host: CatalogFragment) : () -> Unit {
    override fun invoke() {
        val refresh: Paginator.Action.Refresh? = null
        host.owner.presenter.paginator.proceed(refresh!!.action)
    }
}
