package com.yandex.mapkit;

/**
 * Stand-in for Yandex MapKit's MapKit: nothing to start or stop.
 */
public final class MapKit {
    MapKit() {
    }

    public void onStart() {
    }

    public void onStop() {
    }
}
