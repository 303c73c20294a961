package unnamed

import kotlin.jvm.JvmField

/**
 * This holds one JobState in a final field.
 */
internal class StateHolder(@JvmField val state: JobState)
