package ru.quasalor.market.di

import javax.inject.Qualifier

/** The region picker's starting region (a ProductFilterHolder<Region>). */
@Qualifier
annotation class REGION

/** The order a question is about (a ProductFilterHolder<String?>). */
@Qualifier
annotation class OrderId
