/*
 * Moxy presenter for SearchMainView whose only member is the injected AppRouter, kept as a public
 * property.
 */
package ru.quasalor.market.presentation.search

import javax.inject.Inject

import moxy.InjectViewState

import ru.quasalor.market.presentation._global.BasePresenter

import unnamed.AppRouter

@InjectViewState
class SearchMainPresenter @Inject constructor(
    val router: AppRouter,
) : BasePresenter<SearchMainView>()
