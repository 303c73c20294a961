/*
 * Moxy view state for the promotion detail screen: showPromotion is recorded as a command and then
 * forwarded to every attached view.
 */
package unnamed;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import ru.quasalor.market.entity.promotion.Promotion;

/**
 * Records the promotion shown, so a view attached later shows it too.
 */
public class PromotionDetailViewState extends MvpViewState<PromotionDetailView> implements PromotionDetailView {

    @Override
    public void showPromotion(Promotion promotion) {
        ShowPromotionCommand command = new ShowPromotionCommand(promotion);
        // The command is queued before the view check, so a promotion sent while no view is
        // attached is not lost.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PromotionDetailView view : views) {
            view.showPromotion(promotion);
        }
        viewCommands.afterApply(command);
    }

    public class ShowPromotionCommand extends ViewCommand<PromotionDetailView> {
        public final Promotion promotion;

        ShowPromotionCommand(Promotion promotion) {
            // AddToEndSingleStrategy keeps only the newest showPromotion, so a view attached later
            // shows just the last promotion, not each one in turn.
            super("showPromotion", AddToEndSingleStrategy.class);
            this.promotion = promotion;
        }

        @Override
        public void apply(PromotionDetailView view) {
            view.showPromotion(promotion);
        }
    }
}
