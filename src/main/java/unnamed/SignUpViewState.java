/*
 * Moxy view state for the sign-up form. Each call is wrapped in a command, queued by its strategy
 * through viewCommands, then forwarded to every attached view. The rules text, region and loading
 * keep only their latest command for replay to a later view. Validation errors and messages are
 * applied once and then removed. Commands sent while no view is attached wait in the queue until
 * one attaches.
 */
package unnamed;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import ru.quasalor.market.entity.common.Region;

/**
 * Records the SignUpView calls as commands, so a view attached later is brought up to date.
 */
public class SignUpViewState extends MvpViewState<SignUpView> implements SignUpView {

    @Override
    public void showRulesText(String pda, String privacyPolicy, String serviceTerms) {
        // All three values go into one command, so a later call replaces the whole agreement line,
        // not one link. Null values are stored as given.
        ShowRulesTextCommand command = new ShowRulesTextCommand(pda, privacyPolicy, serviceTerms);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SignUpView view : views) {
            view.showRulesText(pda, privacyPolicy, serviceTerms);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showValidationErrors(boolean phoneHasError, boolean nameHasError, boolean regionHasError, boolean passwordHasError, boolean passwordConfirmHasError) {
        // The five flags are copied into the command, so the queued call keeps the values they
        // have at this moment.
        ShowValidationErrorsCommand command = new ShowValidationErrorsCommand(phoneHasError, nameHasError, regionHasError, passwordHasError, passwordConfirmHasError);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SignUpView view : views) {
            view.showValidationErrors(phoneHasError, nameHasError, regionHasError, passwordHasError, passwordConfirmHasError);
        }
        // Removed once applied, so the fields are not flagged again when the form is re-attached.
        viewCommands.afterApply(command);
    }

    @Override
    public void showRegion(Region region) {
        // Replaces any earlier showRegion, so a view attaching later shows only the last region
        // sent.
        ShowRegionCommand command = new ShowRegionCommand(region);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SignUpView view : views) {
            view.showRegion(region);
        }
        // The region command stays queued for later attaches, holding the same Region object that
        // was passed in.
        viewCommands.afterApply(command);
    }

    @Override
    public void showMessage(String message) {
        // Each message sent while detached adds its own command. For example, two errors queue two
        // messages, and both are shown in order on attach.
        ShowMessageCommand command = new ShowMessageCommand(message);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SignUpView view : views) {
            view.showMessage(message);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setLoading(boolean isVisible) {
        // Earlier setLoading commands are dropped, so true then false while detached replays only
        // false.
        SetLoadingCommand command = new SetLoadingCommand(isVisible);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SignUpView view : views) {
            view.setLoading(isVisible);
        }
        viewCommands.afterApply(command);
    }

    public class ShowRulesTextCommand extends ViewCommand<SignUpView> {
        public final String pda;
        public final String privacyPolicy;
        public final String serviceTerms;

        ShowRulesTextCommand(String pda, String privacyPolicy, String serviceTerms) {
            super("showRulesText", AddToEndSingleStrategy.class);
            this.pda = pda;
            this.privacyPolicy = privacyPolicy;
            this.serviceTerms = serviceTerms;
        }

        @Override
        public void apply(SignUpView view) {
            view.showRulesText(pda, privacyPolicy, serviceTerms);
        }
    }

    public class ShowValidationErrorsCommand extends ViewCommand<SignUpView> {
        public final boolean phoneHasError;
        public final boolean nameHasError;
        public final boolean regionHasError;
        public final boolean passwordHasError;
        public final boolean passwordConfirmHasError;

        ShowValidationErrorsCommand(boolean phoneHasError, boolean nameHasError, boolean regionHasError, boolean passwordHasError, boolean passwordConfirmHasError) {
            // Under OneExecution, the command is not replayed once it has run.
            super("showValidationErrors", OneExecutionStateStrategy.class);
            this.phoneHasError = phoneHasError;
            this.nameHasError = nameHasError;
            this.regionHasError = regionHasError;
            this.passwordHasError = passwordHasError;
            this.passwordConfirmHasError = passwordConfirmHasError;
        }

        @Override
        public void apply(SignUpView view) {
            view.showValidationErrors(phoneHasError, nameHasError, regionHasError, passwordHasError, passwordConfirmHasError);
        }
    }

    public class ShowRegionCommand extends ViewCommand<SignUpView> {
        public final Region region;

        ShowRegionCommand(Region region) {
            super("showRegion", AddToEndSingleStrategy.class);
            this.region = region;
        }

        @Override
        public void apply(SignUpView view) {
            view.showRegion(region);
        }
    }

    public class ShowMessageCommand extends ViewCommand<SignUpView> {
        public final String message;

        ShowMessageCommand(String message) {
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(SignUpView view) {
            view.showMessage(message);
        }
    }

    public class SetLoadingCommand extends ViewCommand<SignUpView> {
        public final boolean isVisible;

        SetLoadingCommand(boolean isVisible) {
            // setLoading is kept apart from the other kept commands, so loading is replayed
            // alongside the rules text and the region.
            super("setLoading", AddToEndSingleStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(SignUpView view) {
            view.setLoading(isVisible);
        }
    }
}
