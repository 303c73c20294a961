/*
 * Gson type token that captures the SignUpSession type.
 */
package unnamed

import com.google.gson.reflect.TypeToken
import ru.quasalor.market.entity.sign.up.SignUpSession

class SignUpSessionTypeToken : TypeToken<SignUpSession?>()
