package ru.quasalor.market.presentation.main

import io.reactivex.Completable
import io.reactivex.CompletableSource

/** andThen, under the short name MainPresenter calls it by (its f, d and i are unnamed's). */
internal fun Completable.c(next: CompletableSource): Completable = andThen(next)
