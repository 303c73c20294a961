/*
 * Keeps Route observers in a LinkedHashSet, which keeps insertion order and drops duplicates.
 */
package unnamed

class ObserverHolder {
    val observers: MutableSet<Route> = LinkedHashSet()
}
