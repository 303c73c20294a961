/*
 * Shows a read-only list of order history entries in a RecyclerView, with a title and a back
 * button that leaves the screen through the presenter's router. The history object comes from the
 * fragment arguments under the key "history" and is bound into the Toothpick scope in
 * provideScopeModules. Anything that injects OrderHistoryLocalObj from that scope gets this same
 * instance. showHistory passes the entries to a composite adapter. The adapter is built lazily
 * from a header adapter and a catalog delegate.
 */
package ru.quasalor.market.ui.order.history

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import javax.inject.Inject

import toothpick.Scope
import toothpick.config.Module

import moxy.presenter.InjectPresenter

import ru.quasalor.market.R
import ru.quasalor.market.databinding.FragmentOrderHistoryBinding
import ru.quasalor.market.entity.order.OrderHistoryLocal
import ru.quasalor.market.entity.order.OrderHistoryLocalObj
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation.order.history.OrderHistoryPresenter

import unnamed.BaseFragment
import unnamed.CompositeAdapter
import unnamed.OrderHistoryScrollListener
import unnamed.OrderHistoryView
import unnamed.CatalogHistoryAdapterDelegate
import unnamed.OrderHistoryHeaderAdapter
import unnamed.viewBinding

class OrderHistoryFragment : BaseFragment(R.layout.fragment_order_history), OrderHistoryView {

    @InjectPresenter
    lateinit var presenter: OrderHistoryPresenter

    @Inject
    lateinit var resourceManager: ResourceManager

    val binding by viewBinding(FragmentOrderHistoryBinding::bind)

    /**
     * Lazy so that the injected lateinit resourceManager is read only on first use; reading it
     * before injection throws UninitializedPropertyAccessException.
     */
    private val adapter: CompositeAdapter by lazy {
        CompositeAdapter(
            OrderHistoryHeaderAdapter(resourceManager),
            CatalogHistoryAdapterDelegate()
        )
    }

    override fun showHistory(items: List<OrderHistoryLocal>) {
        // The entries are copied into a new ArrayList<Any>, so the adapter gets its own list
        // rather than the caller's.
        adapter.setItems(ArrayList<Any>().apply { addAll(items) })
    }

    override fun provideScopeModules(scope: Scope) {
        // The history shown by this screen is passed in the fragment arguments
        scope.installModules(
            object : Module() {
                init {
                    // The instance is resolved while the module is built, so a missing arguments
                    // bundle, a missing key or a value of another type fails here with
                    // IllegalArgumentException.
                    bind(OrderHistoryLocalObj::class.java)
                        .toInstance(
                            arguments?.let {
                                // as? gives null for a wrong type, which falls through to the same
                                // throw as a missing key.
                                it.get("history") as? OrderHistoryLocalObj
                            } ?: throw IllegalArgumentException("History not found"))
                }
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            historyOrderTitle.text = resourceManager.getMessage("historyOrder_title")

            buttonBack.setOnClickListener { onBackPressed() }
            recyclerView.addOnScrollListener(OrderHistoryScrollListener(this@OrderHistoryFragment))

            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.adapter = adapter
        }
    }

    override fun onBackPressed() {
        // Back, from the button or the system, only exits through the router; the screen holds no
        // state to save.
        presenter.router.exit()
    }

    companion object
}
