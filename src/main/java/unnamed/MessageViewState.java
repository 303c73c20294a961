/*
 * Moxy view state for message views: each call wraps its argument in a command, records it through
 * viewCommands.beforeApply, forwards it to every attached view, then calls afterApply. With no
 * view attached the call stops after recording, so the command reaches a view that attaches later.
 * Plain messages run once, while success messages and the progress flag keep only their latest
 * value for replay.
 */
package unnamed;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class MessageViewState extends MvpViewState<MessageView> implements MessageView {


    @Override
    public void showMessage(String message) {

        ShowMessageCommand showMessageCommand = new ShowMessageCommand(message);
        // Recorded before the view check so a message sent while no view is attached still reaches
        // the next view.
        viewCommands.beforeApply(showMessageCommand);

        if (hasNotView()) {
            return;
        }

        for (MessageView view : views) {
            view.showMessage(message);
        }

        // Reached only after delivery, so a one-shot message stays queued until some view has
        // actually received it.
        viewCommands.afterApply(showMessageCommand);
    }

    @Override
    public void showProgress(boolean inProgress) {

        ShowProgressCommand showProgressCommand = new ShowProgressCommand(inProgress);
        viewCommands.beforeApply(showProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (MessageView view : views) {
            view.showProgress(inProgress);
        }

        viewCommands.afterApply(showProgressCommand);
    }

    @Override
    public void showSuccessMessage(String message) {

        ShowSuccessMessageCommand showSuccessMessageCommand = new ShowSuccessMessageCommand(message);
        viewCommands.beforeApply(showSuccessMessageCommand);

        if (hasNotView()) {
            return;
        }

        for (MessageView view : views) {
            view.showSuccessMessage(message);
        }

        viewCommands.afterApply(showSuccessMessageCommand);
    }


    public class ShowMessageCommand extends ViewCommand<MessageView> {

        public final String message;

        public ShowMessageCommand(final String message) {
            // OneExecutionStateStrategy delivers the message once and does not replay it on later
            // attaches.
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(MessageView view) {
            view.showMessage(message);
        }

    }

    public class ShowSuccessMessageCommand extends ViewCommand<MessageView> {

        public final String message;

        public ShowSuccessMessageCommand(final String message) {
            // Unlike showMessage, the latest success message stays queued, so a re-attached view
            // shows it again.
            super("showSuccessMessage", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(MessageView view) {
            view.showSuccessMessage(message);
        }

    }


    public class ShowProgressCommand extends ViewCommand<MessageView> {

        public final boolean inProgress;

        public ShowProgressCommand(boolean inProgress) {
            // Only the latest progress flag is kept, so a re-attached view gets the current state
            // rather than every change.
            super("showProgress", AddToEndSingleStrategy.class);
            this.inProgress = inProgress;
        }

        @Override
        public void apply(MessageView view) {
            view.showProgress(inProgress);
        }

    }


}
