package unnamed;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;

/**
 * The address tab's view state: its view has no commands.
 */
public class CartDeliveryAddressViewState extends MvpViewState<MvpView> implements MvpView {
}
