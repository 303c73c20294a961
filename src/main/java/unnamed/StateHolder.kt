package unnamed

import kotlin.jvm.JvmField

/**
 * This holds one Incomplete state in a final field.
 */
internal class StateHolder(@JvmField val state: Incomplete)
