/*
 * Shows contacts as pins on a Yandex MapKit map and opens a details panel for a tapped pin. The
 * MapKit runtime is initialized on attach, and its start and stop calls follow the fragment
 * lifecycle. Each call to showContacts replaces all pins with one new collection, stores each
 * Contact as its pin's user data, moves the camera to fit the pins and attaches the shared tap
 * listener. That listener reads the Contact back from the tapped pin to fill the panel and centre
 * on it.
 */
package ru.quasalor.market.ui.contacts.map

import android.content.Context
import com.yandex.mapkit.Animation
import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.geometry.BoundingBox
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.MapObject
import com.yandex.mapkit.map.MapObjectTapListener
import com.yandex.runtime.image.ImageProvider
import moxy.presenter.InjectPresenter
import ru.quasalor.market.R
import ru.quasalor.market.entity.common.Contact
import ru.quasalor.market.presentation.contacts.map.ContactsMapPresenter
import unnamed.BaseFragment
import unnamed.ContactClickListener
import unnamed.ContactsMapView
import unnamed.ViewUtils
import unnamed.show

class ContactsMapFragment : BaseFragment(R.layout.fragment_contacts_map), ContactsMapView {

    @InjectPresenter
    lateinit var presenter: ContactsMapPresenter

    private val bindingDelegate = ViewUtils.viewBinding(this, MapBindingFunction)
    private val binding by bindingDelegate

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Runs on attach, before the layout holding the MapView is inflated, so the MapKit runtime
        // exists when that view is created.
        MapKitFactory.initialize(requireContext())
    }

    override fun onStart() {
        // The map view and the runtime are started before the superclass call, and onStop stops
        // them in the same order.
        binding.mapView.onStart()
        MapKitFactory.getInstance().onStart()

        super.onStart()
    }

    override fun onStop() {
        binding.mapView.onStop()
        MapKitFactory.getInstance().onStop()

        super.onStop()
    }


    override fun showContacts(items: List<Contact>) {
        val imageProvider = ImageProvider.fromResource(requireContext(), R.drawable.ic_map_pin)
        // Clearing drops the previous collection together with its pins and listener, so repeated
        // calls do not stack pins.
        binding.mapView.map.mapObjects.clear()
        val mapObjects = binding.mapView.map.mapObjects.addCollection()
        items.forEach { contact ->
            val point = Point(contact.lat, contact.lng)
            mapObjects.addPlacemark(point, imageProvider).userData = contact
        }
        // With no contacts the map stays empty, the camera stays where it was and no tap listener
        // is added.
        if (items.isEmpty()) return

        val cameraPosition = if (items.size > 1) {
            // These zeros are only placeholders, because index 0 overwrites all four bounds before
            // any comparison.
            var latMax: Double = 0.0
            var latMin: Double = 0.0
            var lonMax: Double = 0.0
            var lonMin: Double = 0.0
            // For contacts at (55.70, 37.50) and (55.80, 37.60), the loop yields lat 55.70..55.80
            // and lng 37.50..37.60. The box below widens each side by 0.017 degrees, giving
            // 55.683..55.817 and 37.483..37.617.
            items.forEachIndexed { index, contact ->
                if (index == 0) {
                    latMax = contact.lat
                    latMin = contact.lat
                    lonMin = contact.lng
                    lonMax = contact.lng
                } else {
                    // An else-if is enough because the min never exceeds the max, so a value above
                    // the max cannot also be below the min.
                    if (contact.lat > latMax) {
                        latMax = contact.lat
                    } else if (contact.lat < latMin) {
                        latMin = contact.lat
                    }
                    if (contact.lng < lonMin) {
                        lonMin = contact.lng
                    } else if (contact.lng > lonMax) {
                        lonMax = contact.lng
                    }
                }
            }

            // Fit all contacts with a small margin around them
            binding.mapView.map.cameraPosition(
                BoundingBox(Point(latMin - 0.017, lonMin - 0.017), Point(latMax + 0.017, lonMax + 0.017))
            )
        } else {
            // A single contact is centred at zoom 13 with no azimuth or tilt.
            val position = items.first()
            CameraPosition(Point(position.lat, position.lng), 13f, 0f, 0f)
        }

        // A zero duration makes the first positioning effectively instant, unlike the 0.6 second
        // move on tap.
        binding.mapView.map.move(cameraPosition, Animation(Animation.Type.SMOOTH, 0f), null)

        mapObjects.addTapListener(tapListener)
    }

    /**
     * Kept as a field so one listener instance is reused for every new collection.
     */
    private val tapListener = object : MapObjectTapListener {
        override fun onMapObjectTap(mapObject: MapObject, point: Point): Boolean {
            // The cast relies on showContacts storing a Contact as the userData of every pin.
            val contact = mapObject.userData as Contact
            ViewUtils.show(binding.viewContactLayout.root)
            binding.viewContactLayout.root.setBackgroundResource(R.drawable.map_view_contact_background)
            binding.viewContactLayout.button.setOnClickListener(ContactClickListener(this@ContactsMapFragment, contact))
            binding.viewContactLayout.textAddress.text = contact.address
            binding.viewContactLayout.textPhone.text = contact.phone
            binding.viewContactLayout.textWorkingHours.text = contact.workingHours
            binding.mapView.map.move(CameraPosition(Point(contact.lat, contact.lng), 13f, 0f, 0f), Animation(Animation.Type.SMOOTH, 0.6f), null)
            // Returning true marks the tap as handled.
            return true
        }
    }


    companion object

}
