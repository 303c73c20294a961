/*
 * Shows an error event to the user on the activity, picking the presentation from the ordinal of
 * the event's kind.
 */
package unnamed

import android.os.Bundle
import android.widget.Toast
import io.reactivex.functions.Consumer
import ru.quasalor.market.ui.ApplicationActivity

class ErrorEventConsumer(private val activity: ApplicationActivity) : Consumer<ErrorEvent> {

  override fun accept(event: ErrorEvent) {
    val message = event.message

    // Ordinal 0 opens a message dialog, ordinal 1 shows a short toast, and any other ordinal shows
    // nothing.
    when (event.kind.ordinal) {
      0 -> {
        val dialog = MessageDialog()
        val bundle = Bundle()
        // Title, button texts and tag are stored as null; only the message carries text.
        bundle.putString("arg_title", null)
        bundle.putString("arg_message", message)
        bundle.putString("arg_positive_text", null)
        bundle.putString("arg_negative_text", null)
        bundle.putString("arg_tag", null)
        dialog.arguments = bundle
        dialog.show(activity.supportFragmentManager, null)
      }

      1 -> {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
      }

      else -> {
      }
    }
  }
}
