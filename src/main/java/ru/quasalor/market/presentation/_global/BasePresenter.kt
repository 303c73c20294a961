/*
 * appended, disposeBy and connect all go to addDisposable, so any of them ties a subscription to
 * the presenter's lifetime.
 */
package ru.quasalor.market.presentation._global

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import moxy.MvpPresenter
import moxy.MvpView

/**
 * Keeps the presenter's subscriptions and disposes them when the presenter is destroyed.
 */
open class BasePresenter<V : MvpView> : MvpPresenter<V>() {

    private val compositeDisposable = CompositeDisposable()

    fun addDisposable(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    fun appended(disposable: Disposable) = addDisposable(disposable)

    fun Disposable.disposeBy() = addDisposable(this)

    fun Disposable.connect() = addDisposable(this)

    /**
     * Once disposed, the CompositeDisposable disposes anything added later at once, so
     * subscriptions made after onDestroy end immediately.
     */
    override fun onDestroy() {
        compositeDisposable.dispose()
    }
}
