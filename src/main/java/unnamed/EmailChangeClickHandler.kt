/*
 * Turns clicks on the e-mail change screen into that fragment's actions. The constructor stores
 * the action number and the fragment, and each click casts the fragment back and runs the chosen
 * action on it or on its presenter.
 */
package unnamed

import android.util.Patterns
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import ru.quasalor.market.entity.LsrRpcRequest
import ru.quasalor.market.entity.account.changeemail.StartChangingAccountEmailRequest
import ru.quasalor.market.model.interactor.AccountInteractor
import ru.quasalor.market.presentation.profile.email.change.EmailChangePresenter
import ru.quasalor.market.ui.profile.email.change.EmailChangeFragment

/**
 * One listener serves EmailChangeFragment. kind selects the action, and target must be that
 * fragment.
 */
class EmailChangeClickHandler : View.OnClickListener {
  private var kind: Int = 0
  private var target: Any? = null

  /**
   * Both values are fixed at construction and nothing changes them later.
   */
  constructor(k: Int, tar: Any) {
    this.kind = k;
    this.target = tar
  }

  public override fun onClick(view: View) {
    // kind 0 goes back, 1 exits through the router and 2 submits the new email. Any other value
    // throws NullPointerException.
    when (this.kind) {
      0 -> {
        (this.target as EmailChangeFragment).onBackPressed()
      }

      1 -> {
        (this.target as EmailChangeFragment).changePresenter.router.exit()
      }

      2 -> {
        (this.target as EmailChangeFragment).hideKeyboard()
        var ep: EmailChangePresenter = (this.target as EmailChangeFragment).changePresenter
        var editEmail: AppCompatEditText = (this.target as EmailChangeFragment).binding.editEmail
        // The field's text reaches the presenter before submitNewEmail, so what is submitted is
        // what the field holds at the moment of the click.
        ep.afterEmailChange(editEmail.text.toString())
        ep.submitNewEmail()
      }

      else -> throw NullPointerException()
    }
  }
}
