package unnamed

/** The app's log, written to Android's log under one tag; [logger] and [tree] are the same log. */
object Log {
    private const val TAG = "market"

    val logger: Log get() = this
    val tree: Log get() = this

    fun e(message: String) {
        android.util.Log.e(TAG, message)
    }

    fun e(error: Throwable) {
        android.util.Log.e(TAG, error.message, error)
    }

    fun error(error: Throwable) = e(error)

    fun w(message: String) {
        android.util.Log.w(TAG, message)
    }
}
