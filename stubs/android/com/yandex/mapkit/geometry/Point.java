package com.yandex.mapkit.geometry;

/**
 * Stand-in for Yandex MapKit's geographic point (latitude, longitude in degrees).
 */
public final class Point {
    private final double latitude;
    private final double longitude;

    public Point(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public String toString() {
        return "Point(" + latitude + ", " + longitude + ")";
    }
}
