/*
 * Captures the SignInResult type for Gson in a concrete TypeToken subclass.
 */
package unnamed

import com.google.gson.reflect.TypeToken
import ru.quasalor.market.entity.sign.`in`.SignInResult

class SignInResultTypeToken : TypeToken<SignInResult>()
