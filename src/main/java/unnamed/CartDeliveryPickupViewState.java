/*
 * Passes the chosen pickup point to each attached pickup tab as a command. Add-to-end-single keeps
 * only the newest, so a tab made again shows the last point chosen.
 */
package unnamed;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import ru.quasalor.market.entity.cart.delivery.PickupPoint;

/**
 * Records the pickup tab's calls as commands: the last chosen point is replayed.
 */
public class CartDeliveryPickupViewState extends MvpViewState<CartDeliveryPickupView> implements CartDeliveryPickupView {

    @Override
    public void showPickupPoint(PickupPoint pickupPoint) {
        ShowPickupPointCommand command = new ShowPickupPointCommand(pickupPoint);
        // The command is queued first, so a point chosen while the tab has no view is shown once a
        // view attaches.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (CartDeliveryPickupView view : views) {
            view.showPickupPoint(pickupPoint);
        }
        viewCommands.afterApply(command);
    }

    public class ShowPickupPointCommand extends ViewCommand<CartDeliveryPickupView> {
        public final PickupPoint pickupPoint;

        ShowPickupPointCommand(PickupPoint pickupPoint) {
            super("showPickupPoint", AddToEndSingleStrategy.class);
            // The point is kept by reference. Whatever its fields hold at replay time is what the
            // tab then shows.
            this.pickupPoint = pickupPoint;
        }

        @Override
        public void apply(CartDeliveryPickupView view) {
            view.showPickupPoint(pickupPoint);
        }
    }
}
