/*
 * Moxy view state for the saved sets list: each call builds a command, queues it under its
 * strategy, passes it to every attached view and then marks it applied. A new list replaces the
 * previous list command, and a picked set leaves the queue after one delivery. When no view is
 * attached, both wait in the queue for the next one.
 */
package unnamed;

import java.util.List;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import ru.quasalor.market.entity.LsrUserProductFilter;

/**
 * Records the saved sets list's calls as commands: the latest list, the picked set once.
 */
public class UserFiltersViewState extends MvpViewState<UserFiltersView> implements UserFiltersView {

    @Override
    public void showUserFilters(List<LsrUserProductFilter> items) {
        ShowUserFiltersCommand command = new ShowUserFiltersCommand(items);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (UserFiltersView view : views) {
            view.showUserFilters(items);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void returnSelected(LsrUserProductFilter userFilter) {
        ReturnSelectedCommand command = new ReturnSelectedCommand(userFilter);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            // Returning here skips afterApply, so a pick made while no view is attached is
            // delivered to the next view and only then removed.
            return;
        }
        for (UserFiltersView view : views) {
            view.returnSelected(userFilter);
        }
        viewCommands.afterApply(command);
    }

    public class ShowUserFiltersCommand extends ViewCommand<UserFiltersView> {
        public final List<LsrUserProductFilter> items;

        ShowUserFiltersCommand(List<LsrUserProductFilter> items) {
            super("showUserFilters", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(UserFiltersView view) {
            view.showUserFilters(items);
        }
    }

    public class ReturnSelectedCommand extends ViewCommand<UserFiltersView> {
        public final LsrUserProductFilter userFilter;

        ReturnSelectedCommand(LsrUserProductFilter userFilter) {
            // One execution: afterApply removes this command, so a replay after recreation never
            // repeats the pick.
            super("returnSelected", OneExecutionStateStrategy.class);
            this.userFilter = userFilter;
        }

        @Override
        public void apply(UserFiltersView view) {
            view.returnSelected(userFilter);
        }
    }
}
