package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;

/**
 * Stand-in for Yandex MapKit's tap listener on map objects.
 */
public interface MapObjectTapListener {
    boolean onMapObjectTap(MapObject mapObject, Point point);
}
