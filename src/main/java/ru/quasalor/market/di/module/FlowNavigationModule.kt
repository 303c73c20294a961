package ru.quasalor.market.di.module

import toothpick.config.Module
import unnamed.EventBus
import unnamed.AppRouter
import unnamed.Navigation
import com.github.terrakok.cicerone.NavigatorHolder

/**
 * AppRouter wraps the global router. Child scopes that install this module get their own
 * NavigatorHolder, which shadows the app-scope one.
 */
class FlowNavigationModule(globalRouter: EventBus) : Module() {

    init {
        val navigationModule = Navigation(
            AppRouter(globalRouter)
        )
        bind(AppRouter::class.java).toInstance(navigationModule.router)
        bind(NavigatorHolder::class.java).toInstance(navigationModule.router.navigatorHolder)
    }
}
