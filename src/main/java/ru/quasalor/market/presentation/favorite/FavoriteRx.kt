package ru.quasalor.market.presentation.favorite

import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

// The Single calls of FavoriteMainPresenter under the short names it uses.

internal fun <T> Single<T>.j(onSuccess: Consumer<in T>, onError: Consumer<in Throwable>): Disposable = subscribe(onSuccess, onError)

internal fun <T, R> Single<T>.h(mapper: Function<in T, out R>): Single<R> = map(mapper)

internal fun <T> Single<T>.l(scheduler: Scheduler): Single<T> = subscribeOn(scheduler)
