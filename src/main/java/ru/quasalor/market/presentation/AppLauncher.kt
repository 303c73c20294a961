package ru.quasalor.market.presentation

import javax.inject.Inject

import unnamed.EventBus
import unnamed.SplashScreen

/**
 * There is no body. It only receives the EventBus through injection.
 */
class AppLauncher @Inject constructor(private val router: EventBus) {

    fun coldStart() = router.newRootScreen(SplashScreen)
}
