/*
 * Forwards the list page's points to each attached view as a command. Add-to-end-single keeps only
 * the newest list, so a recreated view is shown it again without a reload.
 */
package unnamed;

import java.util.List;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import ru.quasalor.market.entity.cart.delivery.PickupPoint;

/**
 * Records the pickup-point list's calls as commands: the last list is replayed.
 */
public class CartDeliveryPickupPointListViewState extends MvpViewState<CartDeliveryPickupPointListView> implements CartDeliveryPickupPointListView {

    @Override
    public void showPickupPoints(List<PickupPoint> pickupPoints) {
        ShowPickupPointsCommand command = new ShowPickupPointsCommand(pickupPoints);
        // The command is queued before the view check, so a list that arrives while no view is
        // attached is shown when one attaches.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (CartDeliveryPickupPointListView view : views) {
            view.showPickupPoints(pickupPoints);
        }
        viewCommands.afterApply(command);
    }

    public class ShowPickupPointsCommand extends ViewCommand<CartDeliveryPickupPointListView> {
        public final List<PickupPoint> pickupPoints;

        ShowPickupPointsCommand(List<PickupPoint> pickupPoints) {
            super("showPickupPoints", AddToEndSingleStrategy.class);
            // The list is held by reference, not copied. Changes made to it later are seen on
            // replay.
            this.pickupPoints = pickupPoints;
        }

        @Override
        public void apply(CartDeliveryPickupPointListView view) {
            view.showPickupPoints(pickupPoints);
        }
    }
}
