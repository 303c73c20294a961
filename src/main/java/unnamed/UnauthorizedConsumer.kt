/*
 * Reacts to a lost session: any emitted value, true or false, clears the stored sign-in data and
 * opens DefaultScreen as the new root.
 */
package unnamed

import io.reactivex.functions.Consumer
import ru.quasalor.market.presentation._global.ErrorHandler

/** Logs the user out when the session is gone: clears the saved sign-in and opens the auth flow. */
class UnauthorizedConsumer(private val errorHandler: ErrorHandler) : Consumer<Boolean> {
    override fun accept(t: Boolean) {
        errorHandler.prefs.clearAuthData()
        errorHandler.router.newRootScreen(DefaultScreen)
    }
}
