package unnamed;

import moxy.viewstate.MvpViewState;
import ru.quasalor.market.presentation.search.SearchMainView;

/**
 * The search field screen's view state: the view has no commands to record.
 */
public class SearchMainViewState extends MvpViewState<SearchMainView> implements SearchMainView {
}
