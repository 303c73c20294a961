/*
 * Holds the injected phone string together with sign, routing and error-handling dependencies for
 * the recovery password step.
 */
package ru.quasalor.market.presentation.sign.recovery.password

import javax.inject.Inject
import moxy.InjectViewState
import ru.quasalor.market.model.interactor.SignInteractor
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler
import unnamed.AppRouter
import unnamed.SignRecoveryPasswordView

/**
 * The class has no body, so all its behaviour comes from BasePresenter and its properties.
 */
@InjectViewState
class SignRecoveryPasswordPresenter @Inject constructor(val phone: String,
                                                        val signInteractor: SignInteractor,
                                                        val router: AppRouter,
                                                        val errorHandler: ErrorHandler) : BasePresenter<SignRecoveryPasswordView>()
