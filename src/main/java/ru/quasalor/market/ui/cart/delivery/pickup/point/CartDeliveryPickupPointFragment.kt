/*
 * Hosts a pickup point picker with two pages, a list and a map, behind a tab switch, plus progress
 * and error overlays that the presenter toggles through the view methods. onViewCreated sets up
 * texts and click handlers but leaves the pager empty; setupViewPager later attaches the pages and
 * shows the pager. All views are reached through a binding built by ViewBinder on first use, and
 * every visible text comes from resourceManager by key.
 */
package ru.quasalor.market.ui.cart.delivery.pickup.point

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.google.android.material.button.MaterialButton
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import ru.quasalor.market.R
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation.cart.delivery.pickup.point.CartDeliveryPickupPointPresenter
import ru.quasalor.market.ui._global.view.custom.CustomTabLayout
import ru.quasalor.market.ui._global.view.custom.NoScrollableViewPager
import unnamed.BaseFragment
import unnamed.CartDeliveryPickupPointView
import unnamed.FragmentCartDeliveryPickupPointBinding
import unnamed.PickupPointListPage
import unnamed.PickupPointMapPage
import unnamed.gone
import unnamed.showSnackbar
import unnamed.viewBinding
import unnamed.visible

class CartDeliveryPickupPointFragment : BaseFragment(R.layout.fragment_cart_delivery_pickup_point),
    CartDeliveryPickupPointView {

    companion object

    /**
     * Assigned by the generated PresentersBinder through Moxy, not by the fragment itself.
     */
    @InjectPresenter
    lateinit var presenter: CartDeliveryPickupPointPresenter

    /**
     * Read in onViewCreated and setupViewPager, so injection must be done before the view is
     * created.
     */
    @Inject
    lateinit var resourceManager: ResourceManager

    /**
     * Built with the shared ViewBinder, which throws if any expected view is missing from the
     * layout.
     */
    private val binding by viewBinding(ViewBinder.instance)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleError.setText(resourceManager.getMessage("launch_faliedToLoadNeccesaryData"))
        binding.buttonErrorRefresh.setText(resourceManager.getMessage("launch_retry_title"))
        // Code 0 makes the refresh button ask the presenter to load pickup points again.
        binding.buttonErrorRefresh.setOnClickListener(ButtonClickListener(0, this))
        // Code 1 sends the back button to retry, which exits through the presenter's router.
        binding.backButton.setOnClickListener(ButtonClickListener(1, this))
        // Labels are given in page order, list then map, to match adapter positions 0 and 1.
        binding.screenSwitch.setVariants(
            listOf(
                resourceManager.getMessage("order_pickupAddress_list"),
                resourceManager.getMessage("order_pickupAddress_map")
            )
        )
    }

    override fun setupViewPager() {
        binding.viewPager.adapter =
            object : FragmentPagerAdapter(childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

                // Both pages are created once per adapter, so each setupViewPager call builds new
                // page instances.
                private val fragments = arrayOf<Fragment>(
                    PickupPointListPage.newInstance(),
                    PickupPointMapPage.newInstance()
                )

                override fun getItem(position: Int): Fragment {
                    return fragments[position]
                }

                override fun getCount(): Int {
                    // Fixed at 2 to match the fragments array; any larger count would make getItem
                    // index past the array.
                    return 2
                }

            }

        // Tabs and pager are linked first, and the labels below are applied after that linking.
        binding.screenSwitch.tabLayout.setupWithViewPager(binding.viewPager)
        binding.screenSwitch.setVariants(
            listOf(
                resourceManager.getMessage("order_pickupAddress_list"),
                resourceManager.getMessage("order_pickupAddress_map")
            )
        )
        // The pager stays hidden until it has an adapter, so it is never shown empty.
        binding.viewPager.visible()
    }

    override fun showMessage(message: String) {
        showSnackbar(message)
    }

    override fun showProgress(isVisible: Boolean) {
        // Shows or hides the progress bar; gone rather than invisible, so it takes no space when
        // hidden.
        if (isVisible) {
            binding.viewProgress.visible()
        } else {
            binding.viewProgress.gone()
        }
    }

    override fun showError(isVisible: Boolean) {
        // Shows or hides the error block, which holds the error title and the refresh button.
        if (isVisible) {
            binding.viewError.visible()
        } else {
            binding.viewError.gone()
        }
    }

    override fun retry() {
        // Leaves this screen through the presenter's router; the back button reaches this path
        // too.
        presenter.router.exit()
    }

    /**
     * Stores an action code instead of a lambda; 0 reloads pickup points, 1 calls retry, and any
     * other code does nothing.
     */
    private class ButtonClickListener(
        private val position: Int,
        private val fragment: CartDeliveryPickupPointFragment
    ) : View.OnClickListener {

        override fun onClick(v: View) {
            when (position) {
                0 -> fragment.presenter.loadPickupPoints()
                1 -> fragment.retry()
            }
        }
    }

    /**
     * Turns the inflated root view into the typed binding; the root must be a FrameLayout, or the
     * cast throws ClassCastException.
     */
    private class ViewBinder : (View) -> FragmentCartDeliveryPickupPointBinding {

        // Finds every view of the layout; the first one missing is reported by its resource name
        override fun invoke(view: View): FragmentCartDeliveryPickupPointBinding {
            // id always holds the view being looked up, so if titleError is missing the error
            // names titleError and no later view.
            var id = R.id.buttonBack
            val backButton: AppCompatImageView? = view.findViewById(R.id.buttonBack)
            if (backButton != null) {
                id = R.id.buttonErrorRefresh
                val buttonErrorRefresh: MaterialButton? = view.findViewById(R.id.buttonErrorRefresh)
                if (buttonErrorRefresh != null) {
                    id = R.id.tabLayout
                    val screenSwitch: CustomTabLayout? = view.findViewById(R.id.tabLayout)
                    if (screenSwitch != null) {
                        id = R.id.titleError
                        val titleError: AppCompatTextView? = view.findViewById(R.id.titleError)
                        if (titleError != null) {
                            id = R.id.viewError
                            val viewError: LinearLayout? = view.findViewById(R.id.viewError)
                            if (viewError != null) {
                                id = R.id.viewPager
                                val viewPager: NoScrollableViewPager? = view.findViewById(R.id.viewPager)
                                if (viewPager != null) {
                                    id = R.id.viewProgress
                                    val viewProgress: ProgressBar? = view.findViewById(R.id.viewProgress)
                                    if (viewProgress != null) {
                                        return FragmentCartDeliveryPickupPointBinding(
                                            view as FrameLayout, backButton, buttonErrorRefresh, screenSwitch,
                                            titleError, viewError, viewPager, viewProgress
                                        )
                                    }
                                }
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
             * One shared instance suffices because the binder keeps no state between calls.
             */
            val instance = ViewBinder()
        }
    }
}
