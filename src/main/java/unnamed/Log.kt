/*
 * Sends every message through android.util.Log under the one tag market, so a single logcat filter
 * on that tag shows all of the app's lines.
 */
package unnamed

/** The app's log, written to Android's log under one tag: debug lines, warnings and errors. */
object Log {
    private const val TAG = "market"

    fun d(message: String) {
        android.util.Log.d(TAG, message)
    }

    fun e(message: String) {
        android.util.Log.e(TAG, message)
    }

    fun e(error: Throwable) {
        // The throwable goes with it, so logcat prints its stack trace; the message may be null.
        android.util.Log.e(TAG, error.message, error)
    }

    fun w(message: String) {
        android.util.Log.w(TAG, message)
    }
}
