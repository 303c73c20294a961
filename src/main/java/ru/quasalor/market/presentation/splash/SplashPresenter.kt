/*
 * Runs the splash screen's startup. When the first view attaches, it loads initial data through
 * the common interactor, and it shows loading and clears the error flag while subscribed. On
 * success it picks the root screen from the session prefs: the main screen when the auth prefs
 * hold the access token key, and the default screen otherwise. On failure, ErrorConsumer sets the
 * error flag and passes the error to the error handler. The subscription is registered through
 * addDisposable.
 */
package ru.quasalor.market.presentation.splash

import javax.inject.Inject

import moxy.InjectViewState

import ru.quasalor.market.model.interactor.CommonInteractor
import ru.quasalor.market.model.interactor.SessionInteractor
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler

import unnamed.DefaultScreen
import unnamed.MainScreen
import unnamed.EventBus
import unnamed.SplashView
import unnamed.SplashViewStateLambda
import io.reactivex.functions.Consumer

@InjectViewState
class SplashPresenter @Inject constructor(
    val sessionInteractor: SessionInteractor,
    val commonInteractor: CommonInteractor,
    val router: EventBus,
    val errorHandler: ErrorHandler
) : BasePresenter<SplashView>() {

    /**
     * Each failure shows the error and its message (retry is the view's button), and each
     * new subscription clears the error flag and shows loading.
     */
    fun loadInitialData() {
        addDisposable(commonInteractor.loadInitialData()
            .doOnSubscribe { viewState.setError(false) }
            .doOnSubscribe { viewState.setLoading(true) }
            .doFinally { viewState.setLoading(false) }
            .subscribe({
                // Only the key's presence is checked, not the value of the stored token.
                with (sessionInteractor.prefs) {
                    if (authPrefs.contains(accessTokenKey)) {
                        router.newRootScreenOnMainThread(MainScreen())
                    } else {
                        router.newRootScreenOnMainThread(DefaultScreen)
                    }
                }

            }, ErrorConsumer(this))
        )
    }

    /** Shows the load error, and the error's message through the view. */
    class ErrorConsumer(val presenter: SplashPresenter) : Consumer<Throwable> {
        override fun accept(error: Throwable) {
            presenter.viewState.setError(true)
            presenter.errorHandler.showError(error, SplashViewStateLambda(this))
        }
    }

    /**
     * Moxy calls this once per presenter, so reattaching a view does not reload the data.
     */
    override fun onFirstViewAttach() {
        loadInitialData()
    }
}
