package ru.quasalor.market.ui.common

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

// The short names the region, profile and e-mail code screens call RxJava's operators by.

/** subscribeOn */
internal fun Completable.k(scheduler: Scheduler): Completable = subscribeOn(scheduler)

/** andThen */
internal fun Completable.c(next: CompletableSource): Completable = andThen(next)

/** flatMapCompletable, with a mapper that gives a Completable typed loosely. */
internal fun <T> Single<T>.g(mapper: Function<in T, *>): Completable =
    flatMapCompletable { mapper.apply(it) as CompletableSource }

/** map */
internal fun <T, R> Single<T>.h(mapper: Function<in T, out R>): Single<R> = map(mapper)

/** subscribeOn */
internal fun <T> Single<T>.l(scheduler: Scheduler): Single<T> = subscribeOn(scheduler)

/** observeOn */
internal fun <T> Single<T>.i(scheduler: Scheduler): Single<T> = observeOn(scheduler)

/** doOnSubscribe */
internal fun <T> Single<T>.d(onSubscribe: Consumer<in Disposable>): Single<T> = doOnSubscribe(onSubscribe)

/** doFinally */
internal fun <T> Single<T>.c(onFinally: Action): Single<T> = doFinally(onFinally)

/** subscribe(onSuccess, onError) */
internal fun <T> Single<T>.j(onSuccess: Consumer<in T>, onError: Consumer<in Throwable>): Disposable = subscribe(onSuccess, onError)
