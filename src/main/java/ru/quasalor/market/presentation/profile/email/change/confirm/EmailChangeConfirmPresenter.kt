/*
 * Runs the resend countdown on the e-mail change confirmation screen. Once a second, the injected
 * deadline in epoch milliseconds is compared with the clock. The view shows the seconds left, and
 * resending is enabled once none remain. The countdown starts on the first view attach and can be
 * restarted with startCountdown.
 */
package ru.quasalor.market.presentation.profile.email.change.confirm

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import moxy.InjectViewState

import ru.quasalor.market.di.PrimitiveWrapper
import ru.quasalor.market.model.interactor.AccountInteractor
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler

import unnamed.AppRouter
import unnamed.EmailChangeConfirmView
import unnamed.SchedulersProvider

@InjectViewState
class EmailChangeConfirmPresenter @Inject constructor(
    timeLeftStampWrapper: PrimitiveWrapper<Long>,
    val accountInteractor: AccountInteractor,
    private val schedulers: SchedulersProvider,
    val router: AppRouter,
    val errorHandler: ErrorHandler
) : BasePresenter<EmailChangeConfirmView>() {

    /**
     * Read on every tick, so changing it affects a countdown that is already running.
     */
    var timeLeftStamp = timeLeftStampWrapper.value
    var timer: Disposable? = null

    override fun onFirstViewAttach() {
        startCountdown()
    }

    fun startCountdown() {
        viewState.setResendEnabled(false)
        // Dropping the previous timer keeps a restart from running two countdowns at once.
        timer?.dispose()
        // Emits the seconds left until resending is allowed, once per second
        timer = Observable.interval(1L, TimeUnit.SECONDS)
            .map { (timeLeftStamp - System.currentTimeMillis()) / 1000 }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe {
                // Example: with 800 ms left, integer division gives 0, so resend unlocks in the
                // last partial second; the first tick arrives only one second after the start.
                if (it <= 0L) {
                    viewState.setResendEnabled(true)
                    timer?.dispose()
                } else {
                    viewState.showTimeLeft(it)
                }
            }
        // disposed with the presenter, so leaving the screen stops the countdown
        timer?.let { addDisposable(it) }
    }
}
