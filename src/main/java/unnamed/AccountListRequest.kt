/*
 * Gson TypeToken subclass whose type is AccountListResponse, giving it at runtime.
 */
package unnamed

import com.google.gson.reflect.TypeToken
import ru.quasalor.market.entity.AccountListResponse

class AccountListRequest : TypeToken<AccountListResponse>()
