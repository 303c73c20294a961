/*
 * Callbacks for the add-to-cart chain: on subscription the OK button shows its progress, and an
 * error text is passed to the dialog's view state.
 */
package unnamed

import androidx.fragment.app.Fragment
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import ru.quasalor.market.presentation.catalog.product.addToCart.ProductAddToCartPresenter

// The add-to-cart dialog's pieces: the OK button's chain.

fun Fragment.showMessage(message: String) = showToast(message)

class AddToCartSubscribeConsumer(private val presenter: ProductAddToCartPresenter) : Consumer<Disposable> {
    // The disposable is not used; subscribing alone turns the progress on.
    override fun accept(disposable: Disposable) = presenter.viewState.setAddToCartInProgress(true)
}

class AddToCartErrorLambda(private val consumer: AddToCartErrorConsumer<*>) : (String) -> Unit {
    override fun invoke(message: String) = consumer.presenter.viewState.showError(message)
}
