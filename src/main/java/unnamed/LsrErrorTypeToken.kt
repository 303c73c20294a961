/*
 * Gson type token for LsrError; the subclass keeps the type argument readable at runtime.
 */
package unnamed

import com.google.gson.reflect.TypeToken
import ru.quasalor.market.entity.LsrError

class LsrErrorTypeToken: TypeToken<LsrError>()
