/*
 * Resets the search list presenter on each emitted Contract; the contract's contents are never
 * read, so every emission triggers a reset.
 */
package unnamed;

import io.reactivex.functions.Consumer;
import ru.quasalor.market.entity.account.Contract;
import ru.quasalor.market.presentation.search.list.SearchListPresenter;

public final class SearchListContractConsumer implements Consumer<Contract> {
    public final SearchListPresenter presenter;

    public SearchListContractConsumer(SearchListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Contract it) {
        this.presenter.reset();
    }
}
