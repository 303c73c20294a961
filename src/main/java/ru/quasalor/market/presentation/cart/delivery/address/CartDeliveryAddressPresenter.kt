package ru.quasalor.market.presentation.cart.delivery.address

import javax.inject.Inject

import moxy.InjectViewState
import moxy.MvpView

import ru.quasalor.market.presentation._global.BasePresenter

/**
 * The address tab's presenter: the tab's fields are read by the delivery screen when the request
 * is sent, so there is nothing for it to load or show.
 */
@InjectViewState
class CartDeliveryAddressPresenter @Inject constructor() : BasePresenter<MvpView>()
