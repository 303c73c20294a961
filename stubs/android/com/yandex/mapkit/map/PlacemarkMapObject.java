package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;

/**
 * Stand-in for Yandex MapKit's placemark: a pin at a point.
 */
public final class PlacemarkMapObject extends MapObject {
    private final Point geometry;

    PlacemarkMapObject(Point geometry) {
        this.geometry = geometry;
    }

    public Point getGeometry() {
        return geometry;
    }
}
