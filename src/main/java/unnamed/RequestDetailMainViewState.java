/*
 * Records the host's calls as commands and forwards them to the attached views. Each method builds
 * its command, lets the queue's strategy update the queue, calls every attached view, then tells
 * the queue the command was applied. With no view attached, the method stops after queueing, and a
 * view that attaches later receives the queued commands through their apply methods. The two
 * content commands share one tag, so the queue holds at most one of them.
 */
package unnamed;

import ru.quasalor.market.entity.order.Order;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records the request details host's calls, so a view attached later shows the latest request.
 */
public class RequestDetailMainViewState extends MvpViewState<RequestDetailMainView> implements RequestDetailMainView {

    @Override
    public void showHeader(Order order, boolean hasHistory) {
        ShowHeaderCommand command = new ShowHeaderCommand(order, hasHistory);
        // Queued before the view check, so the header reaches a view that attaches later.
        viewCommands.beforeApply(command);
        // With no view, the method returns before afterApply, and the command stays queued for the
        // next view.
        if (hasNotView()) {
            return;
        }
        // Every attached view receives the header, not just one.
        for (RequestDetailMainView mvpView : views) {
            mvpView.showHeader(order, hasHistory);
        }
        // afterApply follows the views' calls; for a one-time command such as a message, this is
        // where it leaves the queue.
        viewCommands.afterApply(command);
    }

    @Override
    public void showRequestTypes(Order order) {
        ShowRequestTypesCommand command = new ShowRequestTypesCommand(order);
        // beforeApply here removes a queued ShowSingleRequestCommand as well, since both commands
        // carry the "content" tag.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (RequestDetailMainView mvpView : views) {
            mvpView.showRequestTypes(order);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showSingleRequest(Order order) {
        ShowSingleRequestCommand command = new ShowSingleRequestCommand(order);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (RequestDetailMainView mvpView : views) {
            mvpView.showSingleRequest(order);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showProgress(boolean isVisible) {
        // Only the last progress state survives in the queue, so a view attached later does not
        // flicker through earlier states.
        ShowProgressCommand command = new ShowProgressCommand(isVisible);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (RequestDetailMainView mvpView : views) {
            mvpView.showProgress(isVisible);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showMessage(String message) {
        ShowMessageCommand command = new ShowMessageCommand(message);
        viewCommands.beforeApply(command);
        // A message raised while no view is attached waits here and is shown once by the next
        // view.
        if (hasNotView()) {
            return;
        }
        for (RequestDetailMainView mvpView : views) {
            mvpView.showMessage(message);
        }
        viewCommands.afterApply(command);
    }

    public class ShowHeaderCommand extends ViewCommand<RequestDetailMainView> {
        /**
         * The order is held as given; a replay shows this same object.
         */
        public final Order order;
        public final boolean hasHistory;

        ShowHeaderCommand(Order order, boolean hasHistory) {
            // AddToEndSingleStrategy drops any earlier ShowHeaderCommand, so only the latest
            // header and history flag are replayed.
            super("showHeader", AddToEndSingleStrategy.class);
            this.order = order;
            this.hasHistory = hasHistory;
        }

        @Override
        public void apply(RequestDetailMainView mvpView) {
            mvpView.showHeader(order, hasHistory);
        }
    }

    public class ShowRequestTypesCommand extends ViewCommand<RequestDetailMainView> {
        public final Order order;

        ShowRequestTypesCommand(Order order) {
            // Here the first argument is the tag "content", not the method name. The tag strategy
            // removes any queued command with that tag: showRequestTypes(a) followed by
            // showSingleRequest(b) leaves only ShowSingleRequestCommand(b), so a new view shows
            // the single request.
            super("content", AddToEndSingleTagStrategy.class);
            this.order = order;
        }

        @Override
        public void apply(RequestDetailMainView mvpView) {
            mvpView.showRequestTypes(order);
        }
    }

    public class ShowSingleRequestCommand extends ViewCommand<RequestDetailMainView> {
        public final Order order;

        ShowSingleRequestCommand(Order order) {
            // Same tag as ShowRequestTypesCommand, so the two kinds of content never both replay.
            super("content", AddToEndSingleTagStrategy.class);
            this.order = order;
        }

        @Override
        public void apply(RequestDetailMainView mvpView) {
            mvpView.showSingleRequest(order);
        }
    }

    public class ShowProgressCommand extends ViewCommand<RequestDetailMainView> {
        public final boolean isVisible;

        ShowProgressCommand(boolean isVisible) {
            // Keeps only the latest progress flag in the queue.
            super("showProgress", AddToEndSingleStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(RequestDetailMainView mvpView) {
            mvpView.showProgress(isVisible);
        }
    }

    public class ShowMessageCommand extends ViewCommand<RequestDetailMainView> {
        public final String message;

        ShowMessageCommand(String message) {
            // Applied to one view, then removed from the queue by afterApply.
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(RequestDetailMainView mvpView) {
            mvpView.showMessage(message);
        }
    }
}
