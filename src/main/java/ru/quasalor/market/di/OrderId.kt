package ru.quasalor.market.di

import javax.inject.Qualifier

/** The order a question is about (a ProductFilterHolder<String?>). */
@Qualifier
annotation class OrderId
