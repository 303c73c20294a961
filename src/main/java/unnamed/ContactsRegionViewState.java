/*
 * A Moxy view state for the contacts region picker. Each call becomes a command, is offered to the
 * queue, is applied to every attached view, and is then reported back to the queue. The region
 * list is kept for replay. The message and the back navigation are one-time commands.
 */
package unnamed;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import ru.quasalor.market.entity.common.ContactRegion;

/**
 * Records the calls on the contacts region picker as commands, so a view attached later is brought up to date.
 */
public class ContactsRegionViewState extends MvpViewState<ContactsRegionView> implements ContactsRegionView {

    @Override
    public void showRegions(List<ContactRegion> items) {
        // If no view is attached, the method returns before afterApply, but the list stays queued
        // and is given to the next view that attaches.
        ShowRegionsCommand command = new ShowRegionsCommand(items);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ContactsRegionView view : views) {
            view.showRegions(items);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showMessage(String message) {
        // With OneExecutionStateStrategy, a message sent while no view is attached waits in the
        // queue. It is shown to the next view that attaches and then dropped.
        ShowMessageCommand command = new ShowMessageCommand(message);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ContactsRegionView view : views) {
            view.showMessage(message);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void goBack() {
        // A back command issued while detached is kept until a view attaches and runs once there,
        // so the picker still closes after a recreation.
        GoBackCommand command = new GoBackCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ContactsRegionView view : views) {
            view.goBack();
        }
        viewCommands.afterApply(command);
    }

    public class ShowRegionsCommand extends ViewCommand<ContactsRegionView> {
        public final List<ContactRegion> items;

        ShowRegionsCommand(List<ContactRegion> items) {
            // Under the tag "showRegions", a newer list replaces the stored one.
            super("showRegions", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(ContactsRegionView view) {
            view.showRegions(items);
        }
    }

    public class ShowMessageCommand extends ViewCommand<ContactsRegionView> {
        public final String message;

        ShowMessageCommand(String message) {
            // Kept only until applied, so a recreated picker does not show the message again.
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ContactsRegionView view) {
            view.showMessage(message);
        }
    }

    public class GoBackCommand extends ViewCommand<ContactsRegionView> {
        GoBackCommand() {
            // Carries no data; applying it simply calls goBack on the view.
            super("goBack", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ContactsRegionView view) {
            view.goBack();
        }
    }
}
