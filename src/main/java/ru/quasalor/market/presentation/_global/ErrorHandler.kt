/*
 * Turns errors into either a user message or an unauthorized signal. showError logs each error,
 * then branches on its type. A 401 ServerError or a TokenInvalidError pushes true into a relay,
 * which UnauthorizedConsumer reads on the ui scheduler after throttling. Other errors become a
 * message passed to the caller's listener. handleConfirmError and handleSignUpError handle a few
 * extra codes first and then fall back to showError. Because showError also logs, those fallbacks
 * log the error twice.
 */
package ru.quasalor.market.presentation._global

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import ru.quasalor.market.model.data.server.ServerError
import ru.quasalor.market.model.data.server.TokenInvalidError
import ru.quasalor.market.model.data.storage.Prefs
import ru.quasalor.market.model.system.ResourceManager

import unnamed.EventBus
import unnamed.LsrErrorException
import unnamed.Log
import unnamed.MulticastSubject
import unnamed.SchedulersProvider
import unnamed.UnauthorizedConsumer
import unnamed.toUserMessage

class ErrorHandler @Inject constructor(
    val router: EventBus,
    val resourceManager: ResourceManager,
    private val schedulers: SchedulersProvider,
    val prefs: Prefs
) {
    /**
     * Only showError feeds this relay. It is subscribed once, in init, for the handler's lifetime.
     */
    private val unauthorizedRelay = MulticastSubject<Boolean>()

    val authErrorRelay: MulticastSubject<Boolean> get() = unauthorizedRelay

    val resources: ResourceManager get() = resourceManager

    /**
     * throttleFirst lets only the first signal in each 50 ms window reach the consumer. Signals at
     * 0, 20 and 40 ms trigger it once, and one at 60 ms triggers it again.
     */
    init {
        unauthorizedRelay
            .throttleFirst(50, TimeUnit.MILLISECONDS)
            .observeOn(schedulers.ui())
            .subscribe(UnauthorizedConsumer(this))
    }

    fun showError(
        error: Throwable,
        messageListener: (message: String) -> Unit = {}
    ) {
        Log.e(error)
        // For a 401 or a TokenInvalidError the listener is never called. The caller gets no
        // message, only the relay signal.
        when (error) {
            is ServerError -> if (error.errorCode == 401) {
                unauthorizedRelay.accept(true)
            } else {
                messageListener.invoke(error.toUserMessage(resourceManager))
            }
            is LsrErrorException -> when (error.error.errorCode) {
                // For 500 and 400 the server text is preferred: userMessage first, then
                // errorMessage, then the generic toUserMessage text.
                500 -> messageListener.invoke(
                    error.error.userMessage ?: error.error.errorMessage ?: error.toUserMessage(
                        resourceManager
                    )
                )

                400 -> messageListener.invoke(
                    error.error.userMessage ?: error.error.errorMessage ?: error.toUserMessage(
                        resourceManager
                    )
                )

                else -> messageListener.invoke(error.toUserMessage(resourceManager))
            }
            is TokenInvalidError -> unauthorizedRelay.accept(true)
            else -> {
                messageListener.invoke(error.toUserMessage(resourceManager))
            }
        }
    }

    fun handleConfirmError(
        error: Throwable,
        messageListener: (message: String) -> Unit,
        actionOnManyTry: () -> Unit
    ) {
        Log.e(error)
        when (error) {
            is ServerError -> when (error.errorCode) {
                // The fixed message is delivered before actionOnManyTry runs.
                419 -> {
                    messageListener(resourceManager.getMessage("sign_up_confirm_many_try"))
                    actionOnManyTry.invoke()
                }
                else -> showError(error, messageListener)
            }
            is LsrErrorException -> when (error.error.errorCode) {
                // Only 409 gets the server-text chain here. Other codes go through showError,
                // which applies its own 500 and 400 handling.
                409 -> messageListener.invoke(
                    error.error.userMessage ?: error.error.errorMessage ?: error.toUserMessage(
                        resourceManager
                    )
                )

                else -> showError(
                    error,
                    messageListener
                )
            }
            else -> {
                showError(error, messageListener)
            }
        }
    }

    fun handleSignUpError(
        error: Throwable,
        messageListener: (message: String) -> Unit,
        actionOnManyTry: () -> Unit
    ) {
        Log.e(error)
        // Unlike handleConfirmError, there is no 409 case. Every LsrErrorException goes straight
        // to showError.
        when (error) {
            is ServerError -> when (error.errorCode) {
                419 -> {
                    messageListener(resourceManager.getMessage("sign_up_confirm_many_try"))
                    actionOnManyTry.invoke()
                }
                else -> showError(
                    error,
                    messageListener
                )
            }
            else -> {
                showError(error, messageListener)
            }
        }
    }

    /**
     * proceed and handleError behave exactly like showError. With the default no-op listener,
     * messages are dropped, but a 401 still signals the relay.
     */
    fun proceed(error: Throwable, messageListener: (message: String) -> Unit = {}) = showError(error, messageListener)

    fun handleError(error: Throwable, messageListener: (message: String) -> Unit = {}) = showError(error, messageListener)
}
