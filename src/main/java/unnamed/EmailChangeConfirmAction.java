/*
 * RxJava Action that, when run, tells the email-change confirm presenter's view state to hide the
 * resend progress by passing false.
 */
package unnamed;

import io.reactivex.functions.Action;

import ru.quasalor.market.presentation.profile.email.change.confirm.EmailChangeConfirmPresenter;

public final class EmailChangeConfirmAction implements Action {
    public final EmailChangeConfirmPresenter presenter;

    @Override
    public final void run() {
        this.presenter.getViewState().showResendProgress(false);
    }

    public EmailChangeConfirmAction(EmailChangeConfirmPresenter presenter) {
        this.presenter = presenter;
    }
}
