/*
 * Shows pickup points as pins on a MapKit map and lets the user pick one. The presenter pushes
 * points through showPickupPoints, which redraws the pins and fits the camera to them. It pushes
 * the current choice through showSelectedPickupPoint, which fills the info card and zooms in. A
 * pin tap resets the selected flags on the presenter's list and hands the choice to the
 * presenter's orderInteractor, both as a field and as an event on its subject. MapKit is
 * initialised in onAttach and driven by onStart and onStop.
 */
package ru.quasalor.market.ui.cart.delivery.pickup.point.map

import android.content.Context
import com.yandex.mapkit.Animation
import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.geometry.BoundingBox
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.MapObjectTapListener
import com.yandex.runtime.image.ImageProvider
import moxy.presenter.InjectPresenter
import ru.quasalor.market.R
import ru.quasalor.market.databinding.FragmentCartDeliveryPickupPointMapBinding
import ru.quasalor.market.entity.cart.delivery.PickupPoint
import ru.quasalor.market.presentation.cart.delivery.pickup.point.map.CartDeliveryPickupPointMapPresenter
import unnamed.BaseFragment
import unnamed.CartDeliveryPickupPointMapView
import unnamed.ProductFilterHolder
import unnamed.hide
import unnamed.show
import unnamed.viewBinding

@Suppress("unused")
class CartDeliveryPickupPointMapFragment : BaseFragment(R.layout.fragment_cart_delivery_pickup_point_map),
    CartDeliveryPickupPointMapView {

    /**
     * Moxy assigns this through the generated presenter binder, and the tap listener reads it.
     */
    @InjectPresenter
    lateinit var presenter: CartDeliveryPickupPointMapPresenter

    /**
     * The cast relies on showPickupPoints storing each PickupPoint in its placemark's userData.
     * Every list entry whose id differs from the tapped one is cleared, and returning true marks
     * the tap as handled.
     */
    private val tapListener: MapObjectTapListener = MapObjectTapListener { mapObject, point ->
        val selectedPoint = mapObject.userData as PickupPoint
        presenter.pickupPoints.forEach {
            it.selected = it.id == selectedPoint.id
        }
        presenter.orderInteractor.selectedPickupPoint = selectedPoint
        presenter.orderInteractor.selectedPickupPointSubject.onNext(ProductFilterHolder(selectedPoint))
        true
    }

    private val binding: FragmentCartDeliveryPickupPointMapBinding by viewBinding(
        FragmentCartDeliveryPickupPointMapBinding::bind
    )

    override fun showPickupPoints(items: List<PickupPoint>) {
        binding.viewLoadProgress.hide()
        val imageProvider = ImageProvider.fromResource(requireContext(), R.drawable.ic_map_pin)

        // Clearing all map objects first keeps repeated calls from stacking duplicate pins.
        binding.mapView.map.mapObjects.clear()
        val placemarkCollection = binding.mapView.map.mapObjects.addCollection()
        items.forEach {
            placemarkCollection.addPlacemark(Point(it.lat, it.lng), imageProvider).userData = it
        }
        // With no points the map stays empty and the camera is not moved.
        if (items.isEmpty()) return

        val mapView = binding.mapView.map
        val allPoint = items.findAllPointForMap()

        // A zero animation duration makes the camera jump straight to the view that fits the
        // padded box.
        mapView.move(
            mapView.cameraPosition(
                BoundingBox(
                    //bottom left
                    Point(allPoint.bottomLat, allPoint.bottomLon),
                    //top right
                    Point(allPoint.topLat, allPoint.topLon)
                )
            ), Animation(
                Animation.Type.SMOOTH, 0f
            ), null
        )
        placemarkCollection.addTapListener(tapListener)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // MapKit has to be initialised before onStart starts the map view.
        MapKitFactory.initialize(requireContext())
    }

    override fun onStart() {
        // MapKit needs both the view and the factory instance to get start and stop in step with
        // the fragment.
        binding.mapView.onStart()
        MapKitFactory.getInstance().onStart()
        super.onStart()
    }

    override fun onStop() {
        binding.mapView.onStop()
        MapKitFactory.getInstance().onStop()
        super.onStop()
    }

    /**
     * A null argument only hides the card. Otherwise the card is filled and the camera eases over
     * 0.6 s to the point at zoom 17, with no rotation or tilt.
     */
    override fun showSelectedPickupPoint(pickupPoint: PickupPoint?) {
        if (pickupPoint != null) {

            binding.viewPickupPointLayout.viewPickupPoint.show()
            binding.viewPickupPointLayout.viewPickupPoint.setBackgroundResource(R.drawable.background_round_12dp)
            binding.viewPickupPointLayout.textPickupPointTitle.text = pickupPoint.title
            binding.viewPickupPointLayout.textPickupPointAddress.text = pickupPoint.address
            binding.viewPickupPointLayout.textPickupPointWorkingHours.text = pickupPoint.workingHours
            binding.mapView.map.move(
                CameraPosition(
                    Point(pickupPoint.lat, pickupPoint.lng), 17f, 0f, 0f
                ), Animation(
                    Animation.Type.SMOOTH, .6f
                ), null
            )
        } else {

            binding.viewPickupPointLayout.viewPickupPoint.hide()
        }
    }

    private class TwoPointsBoundingBox(
        val topLat: Double, val topLon: Double, val bottomLat: Double, val bottomLon: Double
    )

    // Bounds of all points, widened by a fixed margin on every side
    private fun List<PickupPoint>.findAllPointForMap(): TwoPointsBoundingBox {
        /**
         * Zeros are placeholders that the first point overwrites. An empty list would yield a box
         * around (0, 0), which showPickupPoints avoids by returning early.
         */
        var topLat = 0.0
        var bottomLat = 0.0
        var topLon = 0.0
        var bottomLon = 0.0
        /**
         * Inside the loop topLon tracks the smallest longitude and bottomLon the largest, the
         * reverse of the latitude pair, and the return swaps them back. For (55.0, 37.0) and
         * (55.5, 36.8) the loop gives topLat 55.5, bottomLat 55.0, topLon 36.8 and bottomLon 37.0.
         * The result is top (55.517, 37.017) and bottom (54.983, 36.783).
         */
        forEachIndexed { index, point ->
            if (index == 0) {
                topLat = point.lat
                bottomLat = point.lat
                topLon = point.lng
                bottomLon = point.lng
            } else {
                if (point.lat > topLat) {
                    topLat = point.lat
                } else if (point.lat < bottomLat) {
                    bottomLat = point.lat
                }
                if (point.lng < topLon) {
                    topLon = point.lng
                } else if (point.lng > bottomLon) {
                    bottomLon = point.lng
                }
            }
        }
        return TwoPointsBoundingBox(
            topLat + 0.017, bottomLon + 0.017,
            bottomLat - 0.017, topLon - 0.017
        )
    }

    companion object {
    }
}
