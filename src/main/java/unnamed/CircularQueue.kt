/*
 * Open base holding an array of 16 null slots, plus head and size counters that start at zero.
 */
package unnamed

open class CircularQueue<T> {
    var elements: Array<Any?> = arrayOfNulls(16)
    var head: Int = 0
    var size: Int = 0
}
