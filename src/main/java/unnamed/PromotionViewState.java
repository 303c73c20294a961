/*
 * Moxy view state for PromotionView that turns each call into a command, records it through
 * viewCommands, then forwards the call to every attached view. Messages are delivered once under
 * OneExecutionStateStrategy. The promotion and paginator state use AddToEndSingleStrategy, so a
 * view attaching later receives only the latest of each. When no view is attached the method
 * returns right after recording, leaving the command queued for replay.
 */
package unnamed;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.quasalor.market.entity.promotion.Promotion;
import ru.quasalor.market.presentation._global.Paginator;

public class PromotionViewState extends MvpViewState<PromotionView>
        implements PromotionView {


    @Override
    public void showMessage(String message) {
        PromotionViewState.ShowMessageCommand command = new PromotionViewState.ShowMessageCommand
                (message);
        // beforeApply comes before the view check, so the message is queued even if the method
        // returns early.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (PromotionView here : views) {
            here.showMessage(message);
        }
        // afterApply lets the one-execution strategy drop the message now that attached views have
        // shown it.
        viewCommands.afterApply(command);
    }

    @Override
    public void showPromotion(Promotion promotion) {
        PromotionViewState.ShowPromotionCommand command = new PromotionViewState
                .ShowPromotionCommand(promotion);
        // A new promotion command replaces any earlier one in the queue.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (PromotionView mvpView : views) {
            mvpView.showPromotion(promotion);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showPaginatorState(Paginator.State state) {
        PromotionViewState.RenderPaginatorStateCommand command = new PromotionViewState
                .RenderPaginatorStateCommand(state);
        viewCommands.beforeApply(command);

        // Without views only the recorded state remains, to be shown when a view attaches.
        if (hasNotView()) {
            return;
        }

        for (PromotionView promotionView : views) {
            promotionView.showPaginatorState(state);
        }
        viewCommands.afterApply(command);
    }


    /**
     * Apply delivers a message that was queued while no view was attached.
     */
    public class ShowMessageCommand extends ViewCommand<PromotionView> {
        public final String message;

        public ShowMessageCommand(String message) {
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(PromotionView moxyView) {
            moxyView.showMessage(message);
        }

    }

    /**
     * Keeps the paginator state for replay; the tag passed to super is renderPaginatorState.
     */
    public class RenderPaginatorStateCommand extends ViewCommand<PromotionView> {
        public final Paginator.State state;

        public RenderPaginatorStateCommand(Paginator.State s) {
            super("renderPaginatorState", AddToEndSingleStrategy.class);
            state = s;
        }

        @Override
        public void apply(PromotionView moxyView) {
            moxyView.showPaginatorState(state);
        }
    }

    /**
     * Tagged showPromo; apply still calls showPromotion with the stored object.
     */
    public class ShowPromotionCommand extends ViewCommand<PromotionView> {
        public final Promotion promotion;

        public ShowPromotionCommand(Promotion promotion) {
            super("showPromo", AddToEndSingleStrategy.class);
            this.promotion = promotion;
        }

        @Override
        public void apply(PromotionView moxyView) {
            moxyView.showPromotion(promotion);
        }
    }

}
