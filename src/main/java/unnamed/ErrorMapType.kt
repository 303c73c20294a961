/*
 * Gson TypeToken describing a nullable map of nullable string keys to values of any type.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class ErrorMapType : TypeToken<Map<String?, Any?>?>()
