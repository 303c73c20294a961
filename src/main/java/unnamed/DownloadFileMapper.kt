/*
 * Maps a size string to a download of the url held in the presenter's download arguments, using
 * the fileApi and schedulers of the presenter's order interactor.
 */
package unnamed

import io.reactivex.Observable
import io.reactivex.functions.Function
import okhttp3.ResponseBody
import retrofit2.Response
import ru.quasalor.market.presentation.order.detail.request.RequestDetailsPresenter

class DownloadFileMapper<T, R>(@JvmField val presenterArgs: RequestDetailsPresenter.DownloadArgs) : Function<String, Observable<Response<ResponseBody>>> {
    override fun apply(size: String): Observable<Response<ResponseBody>> {
        return presenterArgs.presenter.orderInteractor
                .run {
                    // The request is subscribed on the io scheduler and its result is observed on
                    // the ui scheduler.
                    fileApi.downloadFile(presenterArgs.url, size)
                            .subscribeOn(schedulers.io())
                            .observeOn(schedulers.ui())
                }
    }
}
