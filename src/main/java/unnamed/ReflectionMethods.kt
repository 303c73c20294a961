/*
 * Holds three reflected Method handles: getMethod, openMethod and warnIfOpenMethod.
 */
package unnamed

import java.lang.reflect.Method

internal class ReflectionMethods(
    val getMethod: Method,
    val openMethod: Method,
    val warnIfOpenMethod: Method,
) {
    companion object
}
