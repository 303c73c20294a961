/*
 * Callback that shows a message on the splash screen, casting the presenter's view state to a
 * splash view first.
 */
package unnamed

import ru.quasalor.market.presentation.splash.SplashPresenter

class SplashViewStateLambda(private val owner: SplashPresenter.ErrorConsumer) : ((String) -> Unit) {
    override fun invoke(message: String) {
        val viewState = owner.presenter.viewState as SplashView
        viewState.showMessage(message)
    }
}
