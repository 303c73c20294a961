/*
 * Implements MainView by turning each call into a ViewCommand that holds its arguments, handing it
 * to the command queue and then calling every attached view. The strategy of each command decides
 * what the queue keeps: AddToEndSingle keeps only the latest command of that kind, and
 * OneExecution drops its command once it has been applied. Every method takes the same steps in
 * the same order, and the nested command classes only carry the arguments and replay them to a
 * view.
 */
package unnamed;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import ru.quasalor.market.entity.account.Contract;

/**
 * Records the main view's calls as commands, so a view attached later is brought up to date.
 */
public class MainViewState extends MvpViewState<MainView> implements MainView {

    @Override
    public void showProgress(boolean isVisible) {
        // Built even with no view attached, since the queue must keep it for a view that attaches
        // later.
        ShowProgressCommand command = new ShowProgressCommand(isVisible);
        // Must come before the view check, because this is where the strategy records the command.
        // After showProgress(true) then showProgress(false), only the false command stays queued
        // and is replayed.
        viewCommands.beforeApply(command);
        // With no view attached the command stays queued, and views receive it when they attach.
        if (hasNotView()) {
            return;
        }
        // Calls each attached view directly, with the same argument, instead of applying the
        // command.
        for (MainView view : views) {
            view.showProgress(isVisible);
        }
        // Runs only after the views have been called; under AddToEndSingle the command stays
        // queued.
        viewCommands.afterApply(command);
    }

    @Override
    public void showLoadError(boolean isVisible) {
        ShowLoadErrorCommand command = new ShowLoadErrorCommand(isVisible);
        // Same steps as showProgress; the latest isVisible replaces any earlier showLoadError
        // command.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MainView view : views) {
            view.showLoadError(isVisible);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showContactsRegions(boolean isVisible) {
        ShowContactsRegionsCommand command = new ShowContactsRegionsCommand(isVisible);
        // Same steps again; only the last visibility of the contacts regions is replayed.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MainView view : views) {
            view.showContactsRegions(isVisible);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onAccountLoaded() {
        OnAccountLoadedCommand command = new OnAccountLoadedCommand();
        // Kept with no arguments, so a view attached later is still told the account has loaded.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MainView view : views) {
            view.onAccountLoaded();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onRegionChanged() {
        OnRegionChangedCommand command = new OnRegionChangedCommand();
        // OneExecution queues the command here as well, so a region change made while no view is
        // attached still reaches the next view that attaches.
        viewCommands.beforeApply(command);
        // Returning here skips afterApply, which leaves the command queued until a view attaches.
        if (hasNotView()) {
            return;
        }
        for (MainView view : views) {
            view.onRegionChanged();
        }
        // Drops the command once the views have run it, so a view recreated later does not get the
        // region change again.
        viewCommands.afterApply(command);
    }

    @Override
    public void showCartCount(int count) {
        ShowCartCountCommand command = new ShowCartCountCommand(count);
        // Only the latest count stays queued; after counts 2 then 3, a new view sees 3.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MainView view : views) {
            view.showCartCount(count);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showFavoriteCount(int count) {
        ShowFavoriteCountCommand command = new ShowFavoriteCountCommand(count);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MainView view : views) {
            view.showFavoriteCount(count);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showContract(Contract contract) {
        ShowContractCommand command = new ShowContractCommand(contract);
        // The command holds the same Contract reference it was given, so a change to that object
        // shows up when the command is replayed.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MainView view : views) {
            view.showContract(contract);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showMessage(String message) {
        ShowMessageCommand command = new ShowMessageCommand(message);
        // Same steps as onRegionChanged: a message reaches one view once, so it is not shown again
        // after the view is recreated.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MainView view : views) {
            view.showMessage(message);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Each command class is inner, not static, so a queued command also keeps its MainViewState
     * reachable.
     */
    public class ShowProgressCommand extends ViewCommand<MainView> {
        public final boolean isVisible;

        ShowProgressCommand(boolean isVisible) {
            super("showProgress", AddToEndSingleStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(MainView view) {
            // Runs when the queue replays the command to a view, using the value given when the
            // command was made.
            view.showProgress(isVisible);
        }
    }

    public class ShowLoadErrorCommand extends ViewCommand<MainView> {
        public final boolean isVisible;

        ShowLoadErrorCommand(boolean isVisible) {
            super("showLoadError", AddToEndSingleStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(MainView view) {
            view.showLoadError(isVisible);
        }
    }

    public class ShowContactsRegionsCommand extends ViewCommand<MainView> {
        public final boolean isVisible;

        ShowContactsRegionsCommand(boolean isVisible) {
            super("showContactsRegions", AddToEndSingleStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(MainView view) {
            view.showContactsRegions(isVisible);
        }
    }

    public class OnAccountLoadedCommand extends ViewCommand<MainView> {
        OnAccountLoadedCommand() {
            super("onAccountLoaded", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MainView view) {
            view.onAccountLoaded();
        }
    }

    public class OnRegionChangedCommand extends ViewCommand<MainView> {
        OnRegionChangedCommand() {
            super("onRegionChanged", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainView view) {
            view.onRegionChanged();
        }
    }

    public class ShowCartCountCommand extends ViewCommand<MainView> {
        public final int count;

        ShowCartCountCommand(int count) {
            super("showCartCount", AddToEndSingleStrategy.class);
            this.count = count;
        }

        @Override
        public void apply(MainView view) {
            view.showCartCount(count);
        }
    }

    public class ShowFavoriteCountCommand extends ViewCommand<MainView> {
        public final int count;

        ShowFavoriteCountCommand(int count) {
            super("showFavoriteCount", AddToEndSingleStrategy.class);
            this.count = count;
        }

        @Override
        public void apply(MainView view) {
            view.showFavoriteCount(count);
        }
    }

    public class ShowContractCommand extends ViewCommand<MainView> {
        public final Contract contract;

        ShowContractCommand(Contract contract) {
            super("showContract", AddToEndSingleStrategy.class);
            this.contract = contract;
        }

        @Override
        public void apply(MainView view) {
            view.showContract(contract);
        }
    }

    public class ShowMessageCommand extends ViewCommand<MainView> {
        public final String message;

        ShowMessageCommand(String message) {
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(MainView view) {
            view.showMessage(message);
        }
    }
}
