package ru.quasalor.market.di

import javax.inject.Qualifier

/** Names the binding of a screen's held product filter (a ProductFilterHolder). */
@Qualifier
annotation class ProductFilterResponse
