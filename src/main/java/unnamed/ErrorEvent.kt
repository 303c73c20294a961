/*
 * The message text and its display kind are fixed at creation, and nothing changes them
 * afterwards.
 */
package unnamed

/** An error to show the user: in a dialog or in a short toast, by [kind]. */
class ErrorEvent(val kind: Kind, val message: String) {
    enum class Kind { DIALOG, TOAST }
}
