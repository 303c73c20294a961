package ru.quasalor.market.presentation.main

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

// The short names MainPresenter calls RxJava's Completable operators by.

/** andThen */
internal fun Completable.c(next: CompletableSource): Completable = andThen(next)

/** doOnSubscribe */
internal fun Completable.f(onSubscribe: Consumer<in Disposable>): Completable = doOnSubscribe(onSubscribe)

/** doFinally */
internal fun Completable.d(onFinally: Action): Completable = doFinally(onFinally)

/** subscribe(onComplete, onError) */
internal fun Completable.i(onComplete: Action, onError: Consumer<in Throwable>): Disposable = subscribe(onComplete, onError)
