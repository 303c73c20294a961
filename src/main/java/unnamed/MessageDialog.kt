package unnamed

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment

/** A message in a dialog; [Builder] shows one at once. */
open class MessageDialog : AppCompatDialogFragment() {

    /** An AlertDialog built from [params]. */
    class Builder(private val context: Context) {
        class Params {
            var title: CharSequence? = null
            var message: CharSequence? = null
            var onDismissListener: DialogInterface.OnDismissListener? = null
        }

        val params = Params()
        private var positiveText: CharSequence? = null
        private var positiveListener: DialogInterface.OnClickListener? = null

        fun setPositiveButton(text: CharSequence, listener: DialogInterface.OnClickListener?): Builder {
            positiveText = text
            positiveListener = listener
            return this
        }

        fun show(): AlertDialog = AlertDialog.Builder(context)
            .setTitle(params.title)
            .setMessage(params.message)
            .setPositiveButton(positiveText, positiveListener)
            .setOnDismissListener(params.onDismissListener)
            .show()
    }
}
