/*
 * Rx callbacks for sign-in. One shows the progress on subscribe. The other hides the progress when
 * the call completes and opens the main screen on a result.
 */
package unnamed

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import ru.quasalor.market.entity.sign.`in`.SignInResult
import ru.quasalor.market.presentation.sign.`in`.SignInPresenter

// The pieces of the sign-in chain (SignInPresenter.executeSignIn).

/** Shows the progress while signing in. */
class SignInSuccessConsumer(val presenter: SignInPresenter) : Consumer<Disposable> {
    override fun accept(t: Disposable) = presenter.viewState.showLoading(true)
}

/** Type 0 hides the progress when the call ends; type 1 opens the app once signed in. */
class SignInActionConsumer(private val type: Int, val presenter: SignInPresenter) : Action, Consumer<Any> {
    override fun run() = presenter.viewState.showLoading(false)

    /**
     * The result value is ignored; any emission replaces the back stack with MainScreen.
     */
    override fun accept(t: Any) = presenter.router.appRouter.newRootScreen(MainScreen())
}
