/*
 * Shows alert dialogs in two ways. MessageDialog is a dialog fragment whose dialog is rebuilt from
 * its arguments each time the fragment creates it. Builder builds an AlertDialog and shows it at
 * once, outside any fragment. MessageDialog's buttons get no listener, so a tap only dismisses the
 * dialog.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment

/**
 * A message in a dialog, from the arguments arg_title, arg_message, arg_positive_text and
 * arg_negative_text; [Builder] shows one at once.
 */
open class MessageDialog : AppCompatDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws IllegalStateException if the fragment was made without arguments.
        val args = requireArguments()
        return AlertDialog.Builder(requireContext())
            .setTitle(args.getString("arg_title"))
            .setMessage(args.getString("arg_message"))
            .setPositiveButton(args.getString("arg_positive_text") ?: getString(android.R.string.ok), null)
            .apply { args.getString("arg_negative_text")?.let { setNegativeButton(it, null) } }
            .create()
    }

    /** An AlertDialog built from [params]. */
    class Builder(private val context: Context) {
        class Params {
            var title: CharSequence? = null
            var message: CharSequence? = null
            /**
             * Called when the shown dialog closes, whether by a button or by cancelling.
             */
            var onDismissListener: DialogInterface.OnDismissListener? = null
        }

        /**
         * Callers set the title, message and dismiss listener on params directly; the positive
         * button goes through setPositiveButton.
         */
        val params = Params()
        private var positiveText: CharSequence? = null
        private var positiveListener: DialogInterface.OnClickListener? = null

        fun setPositiveButton(text: CharSequence, listener: DialogInterface.OnClickListener?): Builder {
            positiveText = text
            positiveListener = listener
            return this
        }

        /**
         * If setPositiveButton was never called, the text is null and the dialog shows no positive
         * button. show needs a context that can host a window, such as an Activity.
         */
        fun show(): AlertDialog = AlertDialog.Builder(context)
            .setTitle(params.title)
            .setMessage(params.message)
            .setPositiveButton(positiveText, positiveListener)
            .setOnDismissListener(params.onDismissListener)
            .show()
    }
}
