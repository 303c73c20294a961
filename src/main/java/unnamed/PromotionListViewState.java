/*
 * Moxy view state for the promotion list. Each call becomes a command that goes to viewCommands
 * before anything else, then to every attached view, and viewCommands is told afterwards. The
 * command's strategy decides what a view attached later receives.
 */
package unnamed;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import ru.quasalor.market.presentation._global.Paginator;

/**
 * Records the promotion list's calls as commands: the latest paging state, messages once.
 */
public class PromotionListViewState extends MvpViewState<PromotionListView> implements PromotionListView {

    @Override
    public void showState(Paginator.State state) {
        ShowStateCommand command = new ShowStateCommand(state);
        // The command is queued before the view check, so a state sent while no view is attached
        // is still replayed when one attaches.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PromotionListView view : views) {
            view.showState(state);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showMessage(String message) {
        ShowMessageCommand command = new ShowMessageCommand(message);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PromotionListView view : views) {
            view.showMessage(message);
        }
        viewCommands.afterApply(command);
    }

    public class ShowStateCommand extends ViewCommand<PromotionListView> {
        public final Paginator.State state;

        ShowStateCommand(Paginator.State state) {
            // Each new showState replaces the earlier one in the queue, so a list that attaches
            // again draws once, from the newest state.
            super("showState", AddToEndSingleStrategy.class);
            this.state = state;
        }

        @Override
        public void apply(PromotionListView view) {
            view.showState(state);
        }
    }

    public class ShowMessageCommand extends ViewCommand<PromotionListView> {
        public final String message;

        ShowMessageCommand(String message) {
            // OneExecutionStateStrategy drops the message once a view has shown it, so a rotation
            // does not show it again.
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(PromotionListView view) {
            view.showMessage(message);
        }
    }
}
