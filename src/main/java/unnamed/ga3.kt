package unnamed

/** The app's log: [c] writes debug lines ([Tree.a]) and errors ([Tree.c]). */
object ga3 {
    val c = Tree()

    class Tree {
        fun a(message: String) {
            android.util.Log.d("market", message)
        }

        fun c(error: Throwable) {
            android.util.Log.e("market", error.message, error)
        }
    }
}
