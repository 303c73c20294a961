package com.yandex.mapkit.geometry;

/**
 * Stand-in for Yandex MapKit's bounding box, given as (southWest, northEast) like MapKit's own.
 */
public final class BoundingBox {
    private final Point southWest;
    private final Point northEast;

    public BoundingBox(Point southWest, Point northEast) {
        this.southWest = southWest;
        this.northEast = northEast;
    }

    public Point getSouthWest() {
        return southWest;
    }

    public Point getNorthEast() {
        return northEast;
    }
}
