package unnamed

import androidx.fragment.app.Fragment
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import ru.quasalor.market.presentation.catalog.product.addToCart.ProductAddToCartPresenter

// The add-to-cart dialog's pieces: the OK button's chain under its short names.

fun Completable.f(onSubscribe: Consumer<in Disposable>): Completable = doOnSubscribe(onSubscribe)

fun Completable.d(onFinally: Action): Completable = doFinally(onFinally)

fun Completable.i(onComplete: Action, onError: Consumer<in Throwable>): Disposable = subscribe(onComplete, onError)

fun Fragment.showMessage(message: String) = showToast(message)

class AddToCartSubscribeConsumer(private val presenter: ProductAddToCartPresenter) : Consumer<Disposable> {
    override fun accept(disposable: Disposable) = presenter.viewState.setAddToCartInProgress(true)
}

/** [kind] 0: the request ended, the button comes back; 1: the cart took it, the dialog closes. */
class PresenterAction(private val kind: Int, private val presenter: ProductAddToCartPresenter) : Action {
    override fun run() {
        when (kind) {
            0 -> presenter.viewState.setAddToCartInProgress(false)
            else -> presenter.viewState.onMeasureUnitChosen(presenter.measureUnit)
        }
    }
}

class AddToCartErrorLambda(private val consumer: AddToCartErrorConsumer<*>) : (String) -> Unit {
    override fun invoke(message: String) = consumer.presenter.viewState.showError(message)
}
