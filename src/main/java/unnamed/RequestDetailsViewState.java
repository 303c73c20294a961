/*
 * Wraps each request tab call in a command, lets the queue's strategy act on it, and forwards the
 * call to every attached view. Order, documents and progress keep their latest command for a view
 * attached later, and a message waits until one view shows it. The SkipStrategy commands for
 * contract, region, showing and hiding a view are never queued, so they reach only the views
 * attached at the call. Each command names the same strategy as its RequestDetailView method.
 */
package unnamed;

import android.view.View;
import java.util.List;
import ru.quasalor.market.entity.account.Contract;
import ru.quasalor.market.entity.common.Region;
import ru.quasalor.market.entity.order.Order;
import ru.quasalor.market.entity.order.OrderFile;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

/**
 * Records the request tab's calls; those that carry a view or add an info row are passed on only, never kept.
 */
public class RequestDetailsViewState extends MvpViewState<RequestDetailView> implements RequestDetailView {

    @Override
    public void showOrder(Order order) {
        ShowOrderCommand command = new ShowOrderCommand(order);
        // Queued before the view check, so the order is shown by a view attached later.
        viewCommands.beforeApply(command);
        // Without a view, afterApply is skipped and the queued command waits for the next view.
        if (hasNotView()) {
            return;
        }
        // Every attached view receives the order, not just one.
        for (RequestDetailView mvpView : views) {
            mvpView.showOrder(order);
        }
        // afterApply follows the views' calls; for a one-time command, this step removes it from
        // the queue.
        viewCommands.afterApply(command);
    }

    @Override
    public void showDocuments(List<OrderFile> files) {
        ShowDocumentsCommand command = new ShowDocumentsCommand(files);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (RequestDetailView mvpView : views) {
            mvpView.showDocuments(files);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showContract(Contract contract) {
        ShowContractCommand command = new ShowContractCommand(contract);
        // With SkipStrategy, beforeApply leaves the queue unchanged, so the contract is shown only
        // by views attached now.
        viewCommands.beforeApply(command);
        // A contract sent while no view is attached is dropped here for good; nothing replays it.
        if (hasNotView()) {
            return;
        }
        for (RequestDetailView mvpView : views) {
            mvpView.showContract(contract);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showRegion(Region region) {
        ShowRegionCommand command = new ShowRegionCommand(region);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (RequestDetailView mvpView : views) {
            mvpView.showRegion(region);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showView(View view) {
        ShowViewCommand command = new ShowViewCommand(view);
        // The widget is never queued, so the queue holds no View.
        viewCommands.beforeApply(command);
        // With no view attached, the show call simply ends, and a later view is not told.
        if (hasNotView()) {
            return;
        }
        for (RequestDetailView mvpView : views) {
            mvpView.showView(view);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void hideView(View view) {
        HideViewCommand command = new HideViewCommand(view);
        // Like showView, the hide call is never queued, so a replay does not hide a widget again.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (RequestDetailView mvpView : views) {
            mvpView.hideView(view);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showProgress(boolean isVisible) {
        ShowProgressCommand command = new ShowProgressCommand(isVisible);
        // Only the latest progress state stays queued: true and then false replays false.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (RequestDetailView mvpView : views) {
            mvpView.showProgress(isVisible);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showMessage(String message) {
        ShowMessageCommand command = new ShowMessageCommand(message);
        // A message sent while no view is attached waits in the queue and is shown once by the
        // next view.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (RequestDetailView mvpView : views) {
            mvpView.showMessage(message);
        }
        viewCommands.afterApply(command);
    }

    public class ShowOrderCommand extends ViewCommand<RequestDetailView> {
        public final Order order;

        ShowOrderCommand(Order order) {
            // AddToEndSingleStrategy drops any earlier ShowOrderCommand, so only the latest order
            // replays.
            super("showOrder", AddToEndSingleStrategy.class);
            this.order = order;
        }

        @Override
        public void apply(RequestDetailView mvpView) {
            mvpView.showOrder(order);
        }
    }

    public class ShowDocumentsCommand extends ViewCommand<RequestDetailView> {
        /**
         * The list is held as given, not copied.
         */
        public final List<OrderFile> files;

        ShowDocumentsCommand(List<OrderFile> files) {
            // Only the latest document list is replayed.
            super("showDocuments", AddToEndSingleStrategy.class);
            this.files = files;
        }

        @Override
        public void apply(RequestDetailView mvpView) {
            mvpView.showDocuments(files);
        }
    }

    public class ShowContractCommand extends ViewCommand<RequestDetailView> {
        public final Contract contract;

        ShowContractCommand(Contract contract) {
            // SkipStrategy, so this command's apply runs only if the queue ever holds it, and
            // these calls never queue it.
            super("showContract", SkipStrategy.class);
            this.contract = contract;
        }

        @Override
        public void apply(RequestDetailView mvpView) {
            mvpView.showContract(contract);
        }
    }

    public class ShowRegionCommand extends ViewCommand<RequestDetailView> {
        public final Region region;

        ShowRegionCommand(Region region) {
            // Also SkipStrategy: the region goes only to the views attached at the call.
            super("showRegion", SkipStrategy.class);
            this.region = region;
        }

        @Override
        public void apply(RequestDetailView mvpView) {
            mvpView.showRegion(region);
        }
    }

    public class ShowViewCommand extends ViewCommand<RequestDetailView> {
        public final View view;

        ShowViewCommand(View view) {
            // Skipped by the queue, so the View it holds is released once the call returns.
            super("showView", SkipStrategy.class);
            this.view = view;
        }

        @Override
        public void apply(RequestDetailView mvpView) {
            mvpView.showView(view);
        }
    }

    public class HideViewCommand extends ViewCommand<RequestDetailView> {
        public final View view;

        HideViewCommand(View view) {
            // Skipped too, so the show and hide calls never replay out of order.
            super("hideView", SkipStrategy.class);
            this.view = view;
        }

        @Override
        public void apply(RequestDetailView mvpView) {
            mvpView.hideView(view);
        }
    }

    public class ShowProgressCommand extends ViewCommand<RequestDetailView> {
        public final boolean isVisible;

        ShowProgressCommand(boolean isVisible) {
            // Keeps only the latest progress flag in the queue.
            super("showProgress", AddToEndSingleStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(RequestDetailView mvpView) {
            mvpView.showProgress(isVisible);
        }
    }

    public class ShowMessageCommand extends ViewCommand<RequestDetailView> {
        public final String message;

        ShowMessageCommand(String message) {
            // Applied to one view, then removed from the queue by afterApply, so it is never shown
            // twice.
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(RequestDetailView mvpView) {
            mvpView.showMessage(message);
        }
    }
}
