/*
 * One click listener serves two RateFragment actions chosen by kind: 0 calls onBackClick and 1
 * submits the rating. Submitting reads the rating bar and comment and sends a RateRequest RPC with
 * a bearer token through the presenter's order interactor. The request runs on the io scheduler
 * and delivers on the ui scheduler. The presenter is notified on subscribe, on success and on
 * error, and it receives the subscription as a disposable. Any other kind throws.
 */
package unnamed

import android.view.View
import ru.quasalor.market.entity.LsrRpcRequest
import ru.quasalor.market.ui.rate.RateFragment

class RateClickListener(val kind: Int, val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> (target as RateFragment).onBackClick()
            1 -> {
                val presenter = (target as RateFragment).ratePresenter
                val rate = target.binding.ratingBar.rating
                val comment = target.binding.editComment.text.toString()
                val orderInteractor = presenter.orderInteractor
                val requestId = presenter.requestId
                val params = mapOf(
                    "requestId" to requestId,
                    "comment" to comment,
                    "rating" to rate.toInt()
                )
                val headers = mapOf("Authorization" to "Bearer " + orderInteractor.authHolder.token)
                val request = orderInteractor.api.rpcRequest(LsrRpcRequest("RateRequest", params, headers))
                val rateData = SingleFromObservable(request)
                    .subscribeOn(orderInteractor.schedulers.io())
                    .observeOn(orderInteractor.schedulers.ui())
                val dis = rateData.doOnSubscribe(RateLoadingStarter(presenter))
                    .doOnSuccess(
                        RateResultCallback(
                            0,
                            presenter
                        )
                    )
                    .subscribe(
                        RateResultCallback(
                            1,
                            presenter
                        ),
                        RateErrorConsumer(
                            presenter
                        )
                    )
                presenter.addDisposable(dis)
            }
            else -> throw NullPointerException()
        }
    }
}
