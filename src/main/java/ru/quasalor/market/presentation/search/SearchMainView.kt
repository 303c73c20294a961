package ru.quasalor.market.presentation.search

import moxy.MvpView

/** The search field screen: the presenter sends it nothing. */
interface SearchMainView : MvpView
