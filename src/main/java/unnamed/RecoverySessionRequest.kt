/*
 * Gson TypeToken subclass whose type is RecoverySession, giving it at runtime.
 */
package unnamed

import com.google.gson.reflect.TypeToken
import ru.quasalor.market.entity.sign.recovery.RecoverySession

class RecoverySessionRequest : TypeToken<RecoverySession>()
