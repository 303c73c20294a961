/*
 * Enumerates the four swipe directions plus a NOT_DETECTED value.
 */
package unnamed

enum class SwipeDirection {
    NOT_DETECTED,
    UP,
    DOWN,
    LEFT,
    RIGHT;

    companion object
}
