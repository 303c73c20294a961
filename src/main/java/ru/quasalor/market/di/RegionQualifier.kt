package ru.quasalor.market.di

import javax.inject.Qualifier

/** The region the region picker opens with. */
@Qualifier
annotation class REGION
