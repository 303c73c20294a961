package unnamed

import kotlin.jvm.JvmField

class RemovedItem(@JvmField val reference: ProductRef) {
    /**
     * Prints as Removed[...] with the reference's own string inside.
     */
    override fun toString(): String {
        return StringBuilder().append("Removed[").append(reference).append(']').toString()
    }
}
