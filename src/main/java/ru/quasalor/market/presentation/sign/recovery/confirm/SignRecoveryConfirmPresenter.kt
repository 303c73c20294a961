/*
 * Runs the resend-code countdown on the recovery confirmation screen. The deadline is read once
 * from the injected wrapper into timeLeftStamp. onFirstViewAttach calls startTimer, which each
 * second shows the whole seconds left and, once none remain, reveals the resend option. The
 * subscription is kept in disposable so that a restart can cancel it.
 */
package ru.quasalor.market.presentation.sign.recovery.confirm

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
import unnamed.RecoveryView
import unnamed.SchedulersProvider

@InjectViewState
class SignRecoveryConfirmPresenter @Inject constructor(
    timeLeftStampWrapper: PrimitiveWrapper<Long>,
    val signInteractor: SignInteractor,
    val schedulers: SchedulersProvider,
    val router: AppRouter,
    val errorHandler: ErrorHandler) : BasePresenter<RecoveryView>() {

    var timeLeftStamp = timeLeftStampWrapper.value
    @JvmField
    var disposable: Disposable? = null

    override fun onFirstViewAttach() {
        startTimer()
    }

    // Counts down the seconds left until a new code may be requested
    fun startTimer() {
        viewState.showResendCode(false)
        // Cancels a ticker still running from an earlier call, so only one countdown updates the
        // view.
        disposable?.dispose()
        disposable = Observable.interval(1, TimeUnit.SECONDS)
                .map { (timeLeftStamp - System.currentTimeMillis()) / 1000 }
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe {
                    // Integer division truncates: 2500 ms left shows 2, while 900 ms gives 0 and
                    // already shows resend.
                    if (it <= 0L) {
                        viewState.showResendCode(true)
                        disposable?.dispose()
                    } else {
                        viewState.showTtl(it)
                    }
                }
        // disposed with the presenter, so leaving the screen stops the countdown
        disposable?.let { addDisposable(it) }
    }
}
