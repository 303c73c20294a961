package ru.quasalor.market.presentation.sign.recovery

import javax.inject.Inject
import moxy.InjectViewState
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation._global.BasePresenter
import unnamed.AppRouter
import unnamed.SignRecoveryView

/**
 * Presenter for SignRecoveryView; it adds no logic to BasePresenter and only exposes router and
 * resourceManager.
 */
@InjectViewState
class SignRecoveryPresenter @Inject constructor(val router: AppRouter,
                                                val resourceManager: ResourceManager) : BasePresenter<SignRecoveryView>()
