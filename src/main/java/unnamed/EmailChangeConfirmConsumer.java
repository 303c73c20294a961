/*
 * Runs when a subscription starts and switches on the progress indicator of the email-change
 * confirmation presenter's view state; the Disposable it receives is not used.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import ru.quasalor.market.presentation.profile.email.change.confirm.EmailChangeConfirmPresenter;

public final class EmailChangeConfirmConsumer implements Consumer<Disposable> {
    public final EmailChangeConfirmPresenter presenter;

    public EmailChangeConfirmConsumer(EmailChangeConfirmPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Disposable disposable) {
        this.presenter.getViewState().setProgressVisible(true);
    }
}
