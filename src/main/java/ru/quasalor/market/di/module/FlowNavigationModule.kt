package ru.quasalor.market.di.module

import toothpick.config.Module
import unnamed.EventBus
import unnamed.FlowRouter
import unnamed.Navigation
import com.github.terrakok.cicerone.NavigatorHolder

/**
 * FlowRouter wraps the global router. Child scopes that install this module get their own
 * NavigatorHolder, which shadows the app-scope one.
 */
class FlowNavigationModule(globalRouter: EventBus) : Module() {

    init {
        val navigationModule = Navigation(
            FlowRouter(globalRouter)
        )
        bind(FlowRouter::class.java).toInstance(navigationModule.router)
        bind(NavigatorHolder::class.java).toInstance(navigationModule.router.navigatorHolder)
    }
}
