/*
 * Moxy view state for a plain MvpView that adds no commands.
 */
package unnamed;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;

public class BaseViewState extends MvpViewState<MvpView> implements MvpView {

}
