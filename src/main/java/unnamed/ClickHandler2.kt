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
class ClickHandler2 : View.OnClickListener {
  private var kind: Int = 0
  private var target: Any? = null

  constructor(k: Int, tar: Any) {
    this.kind = k;
    this.target = tar
  }

  public override fun onClick(view: View) {
    var rejected = 1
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
        var newEmail: String = editEmail.text.toString()
        // An invalid address shows an error and returns before any request is built.
        var invalidEmail: Boolean = !Patterns.EMAIL_ADDRESS.matcher(newEmail).matches()
        if (invalidEmail) {
          ep.viewState.showEmailError(invalidEmail)
        } else {
          rejected = 0
        }
        if (rejected != 0) {
          return
        }

        var ai: AccountInteractor = ep.accountInteractor
        var emailChangeRequest: StartChangingAccountEmailRequest = StartChangingAccountEmailRequest(newEmail)
        // The request is stored on the interactor before the call is made.
        ai.changeEmailRequest = emailChangeRequest
        // The call runs on the io scheduler and delivers results on the ui scheduler. The token is
        // read when the click fires.
        var disposable = ai.api.rpcRequest(LsrRpcRequest("StartChangingAccountEmail", emailChangeRequest, mapOf("Authorization" to "Bearer " + ai.authHolder.token))).map(StartChangingEmailMapper(ai)).subscribeOn(ai.schedulers.io()).observeOn(ai.schedulers.ui()).doOnSubscribe(EmailChangeStartConsumer(ep)).doFinally(EmailChangeFinishAction(ep)).subscribe(EmailChangeSuccessConsumer(ep, newEmail), EmailChangeErrorConsumer(ep))
        // The subscription is handed to the presenter, which then owns its lifetime.
        ep.addDisposable(disposable)
      }

      else -> throw NullPointerException()
    }
  }
}
