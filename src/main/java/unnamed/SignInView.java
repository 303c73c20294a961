/*
 * Moxy view contract for the sign-in screen. Methods under AddToEndSingleStrategy describe lasting
 * state such as the timer, loading and button state, whose latest value is replayed to a
 * reattached view. Methods under OneExecutionStateStrategy are one-shot actions that are delivered
 * only once.
 */
package unnamed;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The Sign in view Interface.
 */
public interface SignInView extends MvpView {

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showTimer(long ms);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void finishScreen();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showMessage(String message);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setLoading(boolean isLoading);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setProgressVisible(boolean isVisible);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setButtonEnabled(boolean enabled);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void goBack();

}
