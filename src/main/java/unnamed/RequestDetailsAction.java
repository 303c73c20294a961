/*
 * Rx Action shared by two callbacks of the request details presenter and chosen by kind; the
 * presenter is held as Object and cast on each run.
 */
package unnamed;

import io.reactivex.functions.Action;
import ru.quasalor.market.presentation.order.detail.request.RequestDetailsPresenter;

public final class RequestDetailsAction implements Action {
    public final int kind;
    public final Object presenter;

    public RequestDetailsAction(int kind, Object presenter) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        // kind 1 sends BusEvent(4) through the presenter's event bus; kind 0 hides the loading
        // indicator.
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                // Any kind other than 0 or 1 ends in a NullPointerException, because throw null
                // throws one.
                throw null;
            }
            ((RequestDetailsPresenter) this.presenter).eventBus.navigateTo(new BusEvent(4));
            return;
        }
        ((RequestDetailsPresenter) this.presenter).getViewState().showLoading(false);
    }
}
