package unnamed

import com.google.gson.reflect.TypeToken
import ru.quasalor.market.entity.FavoriteIdsListResponse
import ru.quasalor.market.entity.PromotionListResponse
import ru.quasalor.market.entity.UserFilterResponse
import ru.quasalor.market.entity.common.ContactRegion

/** Gson type of a user filter list response. */
class UserFilterTypeToken : TypeToken<UserFilterResponse>()

/** Gson type of a promotion list response. */
class PromotionListTypeToken : TypeToken<PromotionListResponse>()

/** Gson type of a favourite product id list response. */
class FavoriteIdsTypeToken : TypeToken<FavoriteIdsListResponse>()

/** Gson type of the contacts list: one entry per region. */
class ContactsListTypeToken : TypeToken<List<ContactRegion>>()
