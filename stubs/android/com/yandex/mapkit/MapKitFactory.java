package com.yandex.mapkit;

import android.content.Context;

/**
 * Stand-in for Yandex MapKit's entry point (the SDK is not served here): keeps the API key the app
 * sets at start-up and hands out one {@link MapKit}.
 */
public final class MapKitFactory {
    private static String apiKey;
    private static MapKit instance;

    private MapKitFactory() {
    }

    public static void setApiKey(String key) {
        apiKey = key;
    }

    public static void initialize(Context context) {
        if (instance == null) {
            instance = new MapKit();
        }
    }

    public static MapKit getInstance() {
        if (instance == null) {
            throw new IllegalStateException("MapKitFactory.initialize was not called");
        }
        return instance;
    }
}
