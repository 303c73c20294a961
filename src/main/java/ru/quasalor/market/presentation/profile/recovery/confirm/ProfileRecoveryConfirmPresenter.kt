/*
 * Counts down once per second to timeLeftStamp and shows the whole seconds left, then sets the
 * view's loading state to true and stops when none remain. startTimer cancels any earlier
 * countdown before starting a new one, so only one ticks at a time, and it runs on first view
 * attach.
 */
package ru.quasalor.market.presentation.profile.recovery.confirm

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import moxy.InjectViewState

import ru.quasalor.market.di.PrimitiveWrapper
import ru.quasalor.market.model.interactor.SignInteractor
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler

import unnamed.AppRouter
import unnamed.SchedulersProvider
import unnamed.SignInView

@InjectViewState
class ProfileRecoveryConfirmPresenter @Inject constructor(
        timeLeftStampWrapper: PrimitiveWrapper<Long>,
        val signInteractor: SignInteractor,
        val schedulers: SchedulersProvider,
        val router: AppRouter,
        val errorHandler: ErrorHandler,
) : BasePresenter<SignInView>() {


    /**
     * Compared with System.currentTimeMillis, so it is an epoch time in milliseconds; it is read
     * once from the wrapper.
     */
    var timeLeftStamp: Long = timeLeftStampWrapper.value
    var timerSubscription: Disposable? = null

    fun startTimer() {
        viewState.setLoading(false)

        timerSubscription?.dispose()
        // interval first ticks after one second: with the stamp 2500 ms ahead at the start, the
        // first value is 1500 / 1000 = 1.
        timerSubscription = Observable.interval(1, TimeUnit.SECONDS)
                // Whole seconds remaining until timeLeftStamp
                .map { (timeLeftStamp - System.currentTimeMillis()) / 1000L }
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe { timeLeft ->
                    if (timeLeft <= 0L) {
                        viewState.setLoading(true)
                        timerSubscription?.dispose()
                    } else {
                        viewState.showTimer(timeLeft)
                    }
                }
        // disposed with the presenter, so leaving the screen stops the countdown
        timerSubscription?.let { addDisposable(it) }
    }

    override fun onFirstViewAttach() {
        startTimer()
    }
}
