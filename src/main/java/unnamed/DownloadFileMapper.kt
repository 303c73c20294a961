package unnamed

import retrofit2.Response
import ru.quasalor.market.presentation.order.detail.request.RequestDetailsPresenter

class DownloadFileMapper<T, R>(@JvmField val presenterArgs: RequestDetailsPresenter.DownloadArgs) : Function<String, xp1<Response<x62>>> {
    /**
     * The incoming string is the size argument; the download runs on io and is delivered on ui.
     */
    override fun apply(size: String): xp1<Response<x62>> {
        return presenterArgs.presenter.orderInteractor
                .run {
                    fileApi.downloadFile(presenterArgs.url, size)
                            .subscribeOn(schedulers.io())
                            .observeOn(schedulers.ui())
                }
    }
}
