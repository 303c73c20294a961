/*
 * Shows pickup points as a vertical list, with a loading bar until the first result and an empty
 * state when none are found. Views come through a binding made by the file-private ViewBinder. The
 * adapter is built lazily and fed by showPickupPoints, which the presenter calls through the view
 * interface.
 */
package ru.quasalor.market.ui.cart.delivery.pickup.point.list

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import ru.quasalor.market.R
import ru.quasalor.market.entity.cart.delivery.PickupPoint
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation.cart.delivery.pickup.point.list.CartDeliveryPickupPointListPresenter
import unnamed.BaseFragment
import unnamed.CartDeliveryPickupPointListView
import unnamed.FragmentCartDeliveryPickupPointListBinding
import unnamed.PickupPointAdapter
import unnamed.PickupPointClickHandler
import unnamed.PickupPointListAdapter
import unnamed.gone
import unnamed.viewBinding
import unnamed.visible

class CartDeliveryPickupPointListFragment : BaseFragment(R.layout.fragment_cart_delivery_pickup_point_list),
    CartDeliveryPickupPointListView {

    companion object

    /**
     * Filled in by the generated PresentersBinder through Moxy.
     */
    @InjectPresenter
    lateinit var presenter: CartDeliveryPickupPointListPresenter

    @Inject
    lateinit var resourceManager: ResourceManager

    private val binding by viewBinding(ViewBinder.instance)

    /**
     * Built on first use and then kept; the click handler wraps this fragment, so item clicks come
     * back to it.
     */
    private val adapter by lazy {
        PickupPointListAdapter(PickupPointAdapter(PickupPointClickHandler(this)))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both empty-state texts come from resource keys, so they are set before any result can
        // show the empty view.
        binding.emptyTitle.text = resourceManager.getMessage("delivery_pickup_point_list_not_found")
        binding.emptyDescription.text =
            resourceManager.getMessage("delivery_pick_point_list_no_points_for_this_region")
        // Layout manager and adapter are attached once, here, before any items arrive.
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = this.adapter
    }

    override fun showPickupPoints(pickupPoints: List<PickupPoint>) {
        // The loading bar is hidden on every result, empty or not.
        binding.viewLoadProgress.gone()
        // For an empty list the adapter is left alone, so any items set earlier stay in it while
        // the list is hidden.
        if (pickupPoints.isEmpty()) {
            binding.recyclerView.gone()
            binding.viewEmpty.visible()
            return
        }

        // Items are copied into a new ArrayList<Any>, so the adapter does not hold the caller's
        // list; for example, 3 points give a 3-item list.
        this.adapter.setItems(ArrayList<Any>().apply { addAll(pickupPoints) })
        binding.viewEmpty.gone()
        binding.recyclerView.visible()
    }
}

/**
 * Private to this file, so it cannot clash with the ViewBinder nested in the host fragment.
 */
private class ViewBinder : (View) -> FragmentCartDeliveryPickupPointListBinding {

    // Finds every view of the layout; the first one missing is reported by its resource name
    override fun invoke(view: View): FragmentCartDeliveryPickupPointListBinding {
        // id always tracks the view under lookup, so a missing recyclerView is reported as
        // recyclerView.
        var id = R.id.emptyDescription
        val emptyDescription: AppCompatTextView? = view.findViewById(R.id.emptyDescription)
        if (emptyDescription != null) {
            id = R.id.emptyTitle
            val emptyTitle: AppCompatTextView? = view.findViewById(R.id.emptyTitle)
            if (emptyTitle != null) {
                id = R.id.recyclerView
                val recyclerView: RecyclerView? = view.findViewById(R.id.recyclerView)
                if (recyclerView != null) {
                    id = R.id.viewEmpty
                    val viewEmpty: LinearLayout? = view.findViewById(R.id.viewEmpty)
                    if (viewEmpty != null) {
                        id = R.id.viewLoadProgress
                        val viewLoadProgress: ProgressBar? = view.findViewById(R.id.viewLoadProgress)
                        if (viewLoadProgress != null) {
                            // The root view must be a FrameLayout; any other root throws
                            // ClassCastException.
                            return FragmentCartDeliveryPickupPointListBinding(
                                view as FrameLayout, emptyDescription, emptyTitle, recyclerView, viewEmpty,
                                viewLoadProgress
                            )
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    companion object {
        /**
         * A single stateless instance is reused for every binding.
         */
        val instance = ViewBinder()
    }
}
