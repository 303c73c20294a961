package ru.quasalor.market.presentation.splash

import javax.inject.Inject

import moxy.InjectViewState

import ru.quasalor.market.model.interactor.CommonInteractor
import ru.quasalor.market.model.interactor.SessionInteractor
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler

import unnamed.DefaultScreen
import unnamed.MainScreen
import unnamed.Router
import unnamed.SplashView

@InjectViewState
class SplashPresenter @Inject constructor(
    val sessionInteractor: SessionInteractor,
    val commonInteractor: CommonInteractor,
    val router: Router,
    val errorHandler: ErrorHandler
) : BasePresenter<SplashView>() {

    /**
     * Each failure shows the error with a retry callback that calls this method again, and each
     * new subscription clears the error flag and shows loading.
     */
    fun loadInitialData() {
        addDisposable(commonInteractor.loadInitialData()
            .doOnSubscribe { viewState.setError(false) }
            .doOnSubscribe { viewState.setLoading(true) }
            .d { viewState.setLoading(false) }
            .subscribe({
                with (sessionInteractor.prefs) {
                    // Only whether the access token key exists is checked; its value is not read.
                    if (authPrefs.contains(accessTokenKey)) {
                        router.e(MainScreen())
                    } else {
                        router.e(DefaultScreen)
                    }
                }

            }, {
                viewState.setError(true)
                errorHandler.showError(it) {
                    loadInitialData()
                }
            })
        )
    }

    /**
     * Moxy calls this once per presenter, so a recreated view does not start a second load.
     */
    override fun onFirstViewAttach() {
        loadInitialData()
    }
}
