/*
 * Shows a fragment with a list of FactOrder items in a RecyclerView, and applies the presenter's
 * progress, error and list updates to it. The Order passed in the arguments under "order" is bound
 * into the fragment's DI scope for other objects to receive. The list adapter is created lazily on
 * first use, from onViewCreated or showOrders, whichever comes first.
 */
package ru.quasalor.market.ui.order.detail.orders

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import moxy.presenter.InjectPresenter
import ru.quasalor.market.R
import ru.quasalor.market.entity.order.FactOrder
import ru.quasalor.market.entity.order.Order
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation.order.detail.orders.OrdersDetailsPresenter
import ru.quasalor.market.ui._global.view.FragmentViewBindingDelegate
import toothpick.Scope
import toothpick.config.Module
import unnamed.BaseFragment
import unnamed.CompositeAdapter
import unnamed.OpenOnlineLambda
import unnamed.OrdersDelegateFactory
import unnamed.OrdersDetailBinding
import unnamed.OrdersView
import unnamed.PaymentInitLambda
import unnamed.gone
import unnamed.showErrorSnackbar
import unnamed.viewBinding
import unnamed.visible
import javax.inject.Inject

class OrdersDetailFragment : BaseFragment(R.layout.fragment_orders_detail), OrdersView {

    @InjectPresenter
    lateinit var presenter: OrdersDetailsPresenter

    @Inject
    lateinit var resourceManager: ResourceManager

    private val bindingDelegate: FragmentViewBindingDelegate<OrdersDetailBinding> = viewBinding(
        OrdersDetailBinding::bind
    )

    private val binding: OrdersDetailBinding
        get() = bindingDelegate.getValue(this, this::binding)

    /**
     * Built on first access, so resourceManager must already be injected by then. The second
     * argument is true only when contractId is neither null nor empty, so both null and "" give
     * false.
     */
    private val adapterLazy = lazy {
        CompositeAdapter(
            OrdersDelegateFactory(
                resourceManager,
                order.contractId.isNullOrEmpty().not(),
                PaymentInitLambda(this),
                OpenOnlineLambda(this)
            )
        )
    }

    /**
     * Read again from the arguments on every access. A missing value, or one that is not an Order,
     * throws IllegalStateException instead of yielding null.
     */
    private val order: Order
        get() = arguments?.getSerializable("order") as? Order
            ?: throw IllegalStateException("${OrdersDetailFragment::class.java.simpleName} - Order not found")

    override fun showMessage(message: String) {
        showErrorSnackbar(message)
    }

    override fun showProgress(isVisible: Boolean) {
        if (isVisible) {
            binding.viewProgress.visible()
        } else {
            binding.viewProgress.gone()
        }
    }

    /**
     * If this runs before onViewCreated, it creates the adapter early, and onViewCreated later
     * attaches that same instance.
     */
    override fun showOrders(orders: List<FactOrder>) {
        // The adapter gets its own copy of the list
        adapterLazy.value.setItems(ArrayList<Any>().apply { addAll(orders) })
    }

    /**
     * Binds the argument Order as an instance in this scope, so objects resolved from the scope
     * can have it injected. This throws if the argument is absent.
     */
    override fun configureScope(scope: Scope) {
        scope.installModules(
            object : Module() {
                init {
                    bind(Order::class.java).toInstance(order)
                }
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapterLazy.value
    }

    companion object
}
