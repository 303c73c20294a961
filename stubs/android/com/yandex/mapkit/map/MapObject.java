package com.yandex.mapkit.map;

/**
 * Stand-in for Yandex MapKit's map object: carries the caller's user data.
 */
public class MapObject {
    private Object userData;

    public Object getUserData() {
        return userData;
    }

    public void setUserData(Object userData) {
        this.userData = userData;
    }
}
