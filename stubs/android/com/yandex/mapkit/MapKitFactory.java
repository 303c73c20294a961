package com.yandex.mapkit;

/**
 * Stand-in for Yandex MapKit's entry point (the SDK is not served here): keeps the API key the app
 * sets at start-up.
 */
public final class MapKitFactory {
    private static String apiKey;

    private MapKitFactory() {
    }

    public static void setApiKey(String key) {
        apiKey = key;
    }
}
