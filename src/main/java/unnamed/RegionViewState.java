/*
 * Wraps every RegionView call in a command and hands it to the command queue's strategy. The call
 * then goes to each attached view, and the queue is told once more. While no view is attached, the
 * command only waits in the queue; when a view attaches, the queued commands' apply methods repeat
 * the calls on it. Each command names the same strategy as its RegionView method.
 */
package unnamed;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import java.util.List;
import ru.quasalor.market.entity.common.Region;

/**
 * Records the RegionView calls as commands, so a view attached later is brought up to date.
 */
public class RegionViewState extends MvpViewState<RegionView> implements RegionView {

    @Override
    public void showRegions(List<Region> items) {
        ShowRegionsCommand command = new ShowRegionsCommand(items);
        // beforeApply comes first, so the command is queued even when no view is attached yet.
        viewCommands.beforeApply(command);
        // Returning here skips afterApply, so a one-time command such as a message stays queued
        // until a view attaches and applies it.
        if (hasNotView()) {
            return;
        }
        // Every attached view receives the call, not only the first one.
        for (RegionView view : views) {
            view.showRegions(items);
        }
        // afterApply runs only after all views have taken the call; for the one-time commands,
        // this step drops them from the queue.
        viewCommands.afterApply(command);
    }

    @Override
    public void showProgress(boolean isVisible) {
        ShowProgressCommand command = new ShowProgressCommand(isVisible);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (RegionView view : views) {
            view.showProgress(isVisible);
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
        for (RegionView view : views) {
            view.showMessage(message);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void returnRegion(Region region) {
        ReturnRegionCommand command = new ReturnRegionCommand(region);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (RegionView view : views) {
            view.returnRegion(region);
        }
        viewCommands.afterApply(command);
    }

    public class ShowRegionsCommand extends ViewCommand<RegionView> {
        /**
         * The list is held as given, not copied.
         */
        public final List<Region> items;

        ShowRegionsCommand(List<Region> items) {
            // AddToEndSingleStrategy removes any earlier ShowRegionsCommand first. After two
            // loads, a newly attached view gets only the second list.
            super("showRegions", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(RegionView view) {
            view.showRegions(items);
        }
    }

    public class ShowProgressCommand extends ViewCommand<RegionView> {
        public final boolean isVisible;

        ShowProgressCommand(boolean isVisible) {
            // Only the latest progress state is replayed: true and then false replays just false.
            super("showProgress", AddToEndSingleStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(RegionView view) {
            view.showProgress(isVisible);
        }
    }

    public class ShowMessageCommand extends ViewCommand<RegionView> {
        public final String message;

        ShowMessageCommand(String message) {
            // The message is queued until one view applies it and is then dropped, so a replay
            // never shows it twice.
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(RegionView view) {
            view.showMessage(message);
        }
    }

    public class ReturnRegionCommand extends ViewCommand<RegionView> {
        public final Region region;

        ReturnRegionCommand(Region region) {
            // The chosen region goes back once; if the picker has no view at that moment, the
            // region waits for the next view.
            super("returnRegion", OneExecutionStateStrategy.class);
            this.region = region;
        }

        @Override
        public void apply(RegionView view) {
            view.returnRegion(region);
        }
    }
}
