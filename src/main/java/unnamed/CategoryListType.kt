/*
 * Gson type token that supplies CategoryListResponse as a reflected type for parsing.
 */
package unnamed

import com.google.gson.reflect.TypeToken
import ru.quasalor.market.entity.CategoryListResponse

class CategoryListType : TypeToken<CategoryListResponse>()
