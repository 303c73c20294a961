/*
 * Wraps an injected Prefs instance for session use and declares no methods.
 */
package ru.quasalor.market.model.interactor

import javax.inject.Inject
import ru.quasalor.market.model.data.storage.Prefs

class SessionInteractor @Inject constructor(
        @JvmField val prefs: Prefs
)
