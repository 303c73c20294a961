package ru.quasalor.market.presentation

import javax.inject.Inject

import unnamed.EventBus
import unnamed.SplashScreen

/**
 * Starts the app's navigation: a cold start opens the splash screen as the root.
 */
class AppLauncher @Inject constructor(private val router: EventBus) {

    fun coldStart() = router.newRootScreen(SplashScreen)
}
