/*
 * Forwards the map page's points and its chosen point to each attached view as commands, both
 * under add-to-end-single. Each kind keeps only its newest value. A view made again gets the last
 * points and the last choice, replayed in the order they were last issued.
 */
package unnamed;

import java.util.List;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import ru.quasalor.market.entity.cart.delivery.PickupPoint;

/**
 * Records the pickup-point map's calls as commands: the last points and the chosen one are replayed.
 */
public class CartDeliveryPickupPointMapViewState extends MvpViewState<CartDeliveryPickupPointMapView> implements CartDeliveryPickupPointMapView {

    @Override
    public void showPickupPoints(List<PickupPoint> items) {
        ShowPickupPointsCommand command = new ShowPickupPointsCommand(items);
        // The command is recorded before the view check, so points that load while the map has no
        // view are not lost.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (CartDeliveryPickupPointMapView view : views) {
            view.showPickupPoints(items);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showSelectedPickupPoint(PickupPoint pickupPoint) {
        ShowSelectedPickupPointCommand command = new ShowSelectedPickupPointCommand(pickupPoint);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (CartDeliveryPickupPointMapView view : views) {
            view.showSelectedPickupPoint(pickupPoint);
        }
        viewCommands.afterApply(command);
    }

    public class ShowPickupPointsCommand extends ViewCommand<CartDeliveryPickupPointMapView> {
        public final List<PickupPoint> items;

        ShowPickupPointsCommand(List<PickupPoint> items) {
            super("showPickupPoints", AddToEndSingleStrategy.class);
            // The list is stored by reference. MapPickupPointsConsumer passes copies, so the
            // presenter's later changes do not alter what is replayed.
            this.items = items;
        }

        @Override
        public void apply(CartDeliveryPickupPointMapView view) {
            view.showPickupPoints(items);
        }
    }

    public class ShowSelectedPickupPointCommand extends ViewCommand<CartDeliveryPickupPointMapView> {
        public final PickupPoint pickupPoint;

        ShowSelectedPickupPointCommand(PickupPoint pickupPoint) {
            super("showSelectedPickupPoint", AddToEndSingleStrategy.class);
            this.pickupPoint = pickupPoint;
        }

        @Override
        public void apply(CartDeliveryPickupPointMapView view) {
            view.showSelectedPickupPoint(pickupPoint);
        }
    }
}
