/*
 * A Moxy view state for the contract picker. setContracts is wrapped in a command, queued, applied
 * to every attached view, and kept so that a view attaching later receives the latest contracts.
 */
package unnamed;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import ru.quasalor.market.entity.account.Contract;

/**
 * Records the calls on the contract picker as commands, so a view attached later is brought up to date.
 */
public class ContractViewState extends MvpViewState<ContractView> implements ContractView {

    @Override
    public void setContracts(List<Contract> items) {
        // The command is queued before the view check, so contracts set while detached are still
        // delivered on attach.
        SetContractsCommand command = new SetContractsCommand(items);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ContractView view : views) {
            view.setContracts(items);
        }
        viewCommands.afterApply(command);
    }

    public class SetContractsCommand extends ViewCommand<ContractView> {
        public final List<Contract> items;

        SetContractsCommand(List<Contract> items) {
            // AddToEndSingleStrategy under the tag "setContracts": a newer list replaces the
            // stored one.
            super("setContracts", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(ContractView view) {
            view.setContracts(items);
        }
    }
}
