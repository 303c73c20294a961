package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;
import com.yandex.runtime.image.ImageProvider;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Yandex MapKit's object collection: keeps its placemarks, child collections and tap
 * listeners in lists; {@link #tap} plays a tap on a placemark of this collection (what a user's
 * tap on the real map would do).
 */
public class MapObjectCollection extends MapObject {
    private final List<PlacemarkMapObject> placemarks = new ArrayList<>();
    private final List<MapObjectCollection> collections = new ArrayList<>();
    private final List<MapObjectTapListener> tapListeners = new ArrayList<>();

    public void clear() {
        placemarks.clear();
        collections.clear();
    }

    public MapObjectCollection addCollection() {
        MapObjectCollection collection = new MapObjectCollection();
        collections.add(collection);
        return collection;
    }

    /**
     * The image is ignored here, whereas MapKit shows it as the placemark's icon.
     */
    public PlacemarkMapObject addPlacemark(Point point, ImageProvider image) {
        PlacemarkMapObject placemark = new PlacemarkMapObject(point);
        placemarks.add(placemark);
        return placemark;
    }

    public void addTapListener(MapObjectTapListener listener) {
        // Listeners are held strongly here, whereas MapKit holds tap listeners weakly, so
        // unreferenced ones stop receiving taps.
        tapListeners.add(listener);
    }

    /** The placemarks of this collection and of its child collections. */
    public List<PlacemarkMapObject> getPlacemarks() {
        List<PlacemarkMapObject> all = new ArrayList<>(placemarks);
        for (MapObjectCollection collection : collections) {
            all.addAll(collection.getPlacemarks());
        }
        return all;
    }

    /** Hands a tap on [placemark] to the listeners of the collection holding it. */
    public boolean tap(PlacemarkMapObject placemark) {
        if (placemarks.contains(placemark)) {
            for (MapObjectTapListener listener : new ArrayList<>(tapListeners)) {
                if (listener.onMapObjectTap(placemark, placemark.getGeometry())) {
                    return true;
                }
            }
            return false;
        }
        for (MapObjectCollection collection : collections) {
            if (collection.tap(placemark)) {
                return true;
            }
        }
        return false;
    }
}
