/*
 * Shows the transactions list that TransactionsPresenter pages and sorts. onViewCreated wires the
 * back and sort buttons and gives the paginal view the refresh action, adapter and layout manager.
 * The presenter then sends Paginator states through showPage for paginal to draw, and messages
 * through showMessage. The adapter calls loadNextPage to fetch more rows, and the sort menu only
 * sends date sorting, ascending or descending.
 */
package ru.quasalor.market.ui.order.transactions

import android.os.Bundle
import android.view.View
import android.widget.PopupMenu
import androidx.recyclerview.widget.LinearLayoutManager
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import ru.quasalor.market.R
import ru.quasalor.market.databinding.FragmentTransactionsBinding
import ru.quasalor.market.entity.SortConditionType
import ru.quasalor.market.entity.SortDirectionType
import ru.quasalor.market.entity.order.Transaction
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation._global.Paginator
import ru.quasalor.market.presentation.order.transactions.TransactionsPresenter
import unnamed.BaseFragment
import unnamed.PagingAdapter
import unnamed.TransactionListAdapter
import unnamed.TransactionsView
import unnamed.displayMessage
import unnamed.viewBinding

/** The payments made for the requests, paged and sorted by date, with pull to refresh. */
class TransactionsFragment : BaseFragment(R.layout.fragment_transactions), TransactionsView {

    @InjectPresenter
    lateinit var presenter: TransactionsPresenter

    @Inject
    lateinit var resourceManager: ResourceManager

    val binding by viewBinding(FragmentTransactionsBinding::bind)

    /** A transaction row opens nothing: it has no screen of its own. */
    private val adapter: PagingAdapter by lazy {
        // Two items are the same row only when both are Transactions with equal ids; the progress
        // row or any other pair counts as different.
        PagingAdapter(
            { presenter.loadNextPage() },
            { old, new -> old is Transaction && new is Transaction && old.id == new.id },
            TransactionListAdapter(resourceManager) {}
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            buttonBack.setOnClickListener { onBackPressed() }
            // The label starts as descending by date and changes only when a menu item is picked.
            buttonSorting.text = resourceManager.getMessage("sort_sortList_date_desc")
            buttonSorting.setOnClickListener { showSortMenu() }
            paginal.setup(
                refresh = { presenter.reload() },
                adapter = adapter,
                layoutManager = LinearLayoutManager(requireContext())
            )
        }
    }

    private fun showSortMenu() {
        PopupMenu(requireContext(), binding.buttonSorting).apply {
            inflate(R.menu.sort_status_menu)
            menu.findItem(R.id.sort_date_desc).title = resourceManager.getMessage("sort_sortList_date_desc")
            menu.findItem(R.id.sort_date_asc).title = resourceManager.getMessage("sort_sortList_date_asc")
            setOnMenuItemClickListener { item ->
                val direction = if (item.itemId == R.id.sort_date_asc) SortDirectionType.ASC else SortDirectionType.DESC
                presenter.applySort(SortConditionType.DATE, direction)
                // The title was set from ResourceManager above, so the button shows the same
                // localized text as the menu.
                binding.buttonSorting.text = item.title
                true
            }
            show()
        }
    }

    override fun showPage(state: Paginator.State) {
        binding.paginal.render(state)
    }

    override fun showMessage(message: String) {
        displayMessage(message)
    }

    override fun onBackPressed() {
        // Back is handled by the presenter's router, not by the fragment manager.
        presenter.router.exit()
    }
}
