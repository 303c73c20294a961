package unnamed

/**
 * The subclass keeps the generic Map type at runtime for Gson.
 */
class ErrorMapType : TypeToken<Map<String?, Any?>?>()
