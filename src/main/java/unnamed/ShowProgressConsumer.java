/*
 * Consumer of a Disposable that, on each call, tells the password-recovery presenter's view state
 * to show progress; the disposable passed in is ignored.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import ru.quasalor.market.presentation.profile.recovery.password.ProfileRecoveryPasswordPresenter;

public final class ShowProgressConsumer implements Consumer<Disposable> {
    public final ProfileRecoveryPasswordPresenter presenter;

    public ShowProgressConsumer(ProfileRecoveryPasswordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Disposable disposable) {
        presenter.getViewState().showProgress(true);
    }
}
