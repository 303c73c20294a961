package unnamed

import ru.quasalor.market.entity.AccountListResponse

/**
 * Subclassing keeps AccountListResponse as the generic argument, readable at run time.
 */
class AccountListRequest : TypeToken<AccountListResponse>()
