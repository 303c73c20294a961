/*
 * Subscription-start callback for the recovery confirmation presenter, with its behaviour chosen
 * by kind. Kind 1 puts the view into the loading state, and kind 0 disposes the Disposable held in
 * the presenter's disposable field when it is not null.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import ru.quasalor.market.presentation.sign.recovery.confirm.SignRecoveryConfirmPresenter;

public final class SignRecoveryConsumer implements Consumer<Disposable> {
    public final int kind;
    public final Object presenter;

    public SignRecoveryConsumer(int kind, Object presenter) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Disposable it) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                // Any other kind ends in a NullPointerException, because throw null throws one.
                throw null;
            }
            ((SignRecoveryConfirmPresenter) this.presenter).getViewState().setLoading(true);
            return;
        }
        Disposable disposable = ((SignRecoveryConfirmPresenter) this.presenter).disposable;
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
