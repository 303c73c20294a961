/*
 * Qualifiers that tell apart bindings of one type, such as base URL Strings.
 */
package ru.quasalor.market.di

import javax.inject.Qualifier

@Qualifier
annotation class ApiPath

@Qualifier
annotation class ServerPath

@Qualifier
annotation class SignApiPath

@Qualifier
annotation class DefaultPageSize
