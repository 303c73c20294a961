/*
 * Main orders screen: shows a paged order list inside the `paginal` view, with a sort popup, a
 * filter button and a transactions button. The transactions button is shown or hidden by view
 * callbacks. Back asks for confirmation before the router exits. The fragment lifecycle runs
 * onViewCreated before onActivityCreated. So the buttons and the scroll listener are wired first,
 * and `paginal.setup` then attaches the lazily built PagingAdapter, the layout manager and the
 * divider decoration. Pull-to-refresh and other refreshes go through presenter.reset.
 */
package ru.quasalor.market.ui.order.main

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.PopupMenu

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager

import javax.inject.Inject

import moxy.presenter.InjectPresenter

import ru.quasalor.market.R
import ru.quasalor.market.databinding.FragmentOrderMainBinding
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation._global.Paginator
import ru.quasalor.market.presentation.order.main.OrderMainPresenter

import unnamed.BaseFragment
import unnamed.DividerDecoration
import unnamed.DividerDrawable
import unnamed.LoadingPageCallback
import unnamed.NextPageCallback
import unnamed.OrderListAdapter
import unnamed.OrderMainCommand
import unnamed.FilterCommand
import unnamed.OrderMainView
import unnamed.OrderScrollListener
import unnamed.PagingAdapter
import unnamed.SameOrderIdComparator
import unnamed.SortMenuItemListener
import unnamed.color
import unnamed.displayMessage
import unnamed.hide
import unnamed.navigate
import unnamed.show
import unnamed.viewBinding

class OrderMainFragment : BaseFragment(R.layout.fragment_order_main), OrderMainView {

    @InjectPresenter
    lateinit var presenter: OrderMainPresenter

    @Inject
    lateinit var resourceManager: ResourceManager

    val binding by viewBinding(FragmentOrderMainBinding::bind)

    /**
     * Lazy so that the lateinit resourceManager, which the order list adapter needs, is read only
     * after injection. The adapter is created once and kept for the fragment's life.
     */
    private val adapter: PagingAdapter by lazy {
        PagingAdapter(
            LoadingPageCallback(this),
            SameOrderIdComparator,
            OrderListAdapter(
                resourceManager = resourceManager,
                clickListener = NextPageCallback(this)
            )
        )
    }

    override fun showTransactionsButton() {
        binding.buttonTransactions.show()
    }

    override fun hideTransactionsButton() {
        binding.buttonTransactions.hide()
    }

    override fun showMessage(message: String) {
        displayMessage(message)
    }

    override fun showPaginatorState(state: Paginator.State) {
        binding.paginal.render(state)
    }

    override fun setFilterPresented(isPresented: Boolean) {
        // true shows the filter_active icon and false the plain map_filter icon, so the button
        // shows whether a filter is in effect.
        if (isPresented) {
            binding.buttonFilter.setImageResource(R.drawable.filter_active)
        } else {
            binding.buttonFilter.setImageResource(R.drawable.map_filter)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The empty layout is handed to the paginal view, and refresh goes straight to
        // presenter.reset.
        binding.paginal.setup(
            refresh = { presenter.reset() },
            adapter = adapter,
            layoutManager = LinearLayoutManager(requireContext()),
            emptyLayout = R.layout.layout_empty_orders
        )
        val recyclerView = binding.paginal.getRecyclerView()
        // Dividers are drawn for every item except the first one
        recyclerView.addItemDecoration(
            DividerDecoration(
                { position -> position > 0 },
                DividerDrawable(requireContext())
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            requestsTitle.text = resourceManager.getMessage("mainMenu_requests")
            // The initial label is the date-descending title, the same text given to the
            // sort_date_desc menu item.
            buttonSorting.text = resourceManager.getMessage("sort_sortList_date_desc")

            buttonSorting.setOnClickListener {
                // A new popup is built on every click. Titles are set after inflate because
                // findItem finds the sort items only once the menu resource has been inflated.
                val popupMenu = PopupMenu(context, buttonSorting)
                popupMenu.setOnMenuItemClickListener(SortMenuItemListener(this@OrderMainFragment))
                popupMenu.inflate(R.menu.sort_status_menu)

                popupMenu.menu.findItem(R.id.sort_date_desc).title = resourceManager.getMessage("sort_sortList_date_desc")
                popupMenu.menu.findItem(R.id.sort_date_asc).title = resourceManager.getMessage("sort_sortList_date_asc")
                popupMenu.show()
            }

            buttonFilter.setOnClickListener {
                // navigate is called with a command constant, not a screen object.
                presenter.router.navigate(FilterCommand.FILTER)
            }

            buttonTransactions.setOnClickListener {
                presenter.router.navigate(OrderMainCommand.TRANSACTIONS)
            }

            // The same RecyclerView that paginal later sets up in onActivityCreated.
            paginal.getRecyclerView().addOnScrollListener(OrderScrollListener(this@OrderMainFragment))

            // The filter button is made visible each time the view is created.
            buttonFilter.show()
        }
    }

    override fun onBackPressed() {
        // Back opens a confirmation dialog instead of leaving at once. Cancel only dismisses it,
        // and Yes calls router.exit.
        val builder = AlertDialog.Builder(requireContext())
        builder.setMessage(resourceManager.getMessage("close_application"))
        builder.setNegativeButton(resourceManager.getMessage("common_cancel")) {
            dialogInterface, _ -> dialogInterface.dismiss()
        }
        builder.setPositiveButton(resourceManager.getMessage("common_yes")) {
            _, _ ->
            presenter.router.exit()
        }
        // The dialog can be dismissed with back, which leaves the screen open.
        builder.setCancelable(true)

        builder.create().also { dialog ->
            dialog.setOnShowListener {
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(
                    color(R.color.red_01)
                )
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(
                    color(R.color.blue_01)
                )
            }
            dialog.show()
        }
    }

    companion object
}
