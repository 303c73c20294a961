package com.yandex.mapkit.map;

import com.yandex.mapkit.Animation;
import com.yandex.mapkit.geometry.BoundingBox;
import com.yandex.mapkit.geometry.Point;

/**
 * Stand-in for Yandex MapKit's map: draws nothing; keeps its objects and the camera position it
 * was last moved to. cameraPosition(box) centres the box at the zoom that shows it whole on a
 * 256-pixel world tile scaled to a 1000-pixel view.
 */
public final class Map {
    public interface CameraCallback {
        void onMoveFinished(boolean completed);
    }

    private final MapObjectCollection mapObjects = new MapObjectCollection();
    private CameraPosition cameraPosition = new CameraPosition(new Point(0, 0), 0f, 0f, 0f);

    public MapObjectCollection getMapObjects() {
        return mapObjects;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public CameraPosition cameraPosition(BoundingBox box) {
        Point sw = box.getSouthWest();
        Point ne = box.getNorthEast();
        Point centre = new Point((sw.getLatitude() + ne.getLatitude()) / 2, (sw.getLongitude() + ne.getLongitude()) / 2);
        double span = Math.max(Math.abs(ne.getLatitude() - sw.getLatitude()), Math.abs(ne.getLongitude() - sw.getLongitude()));
        float zoom = span <= 0 ? 19f : (float) Math.max(0, Math.min(19, Math.log(360.0 * 1000 / 256 / span) / Math.log(2)));
        return new CameraPosition(centre, zoom, 0f, 0f);
    }

    public void move(CameraPosition position, Animation animation, CameraCallback callback) {
        // The camera moves at once, the animation is ignored, and the callback reports completion
        // before move returns. MapKit instead animates and calls back when the move ends.
        cameraPosition = position;
        if (callback != null) {
            callback.onMoveFinished(true);
        }
    }

    public void move(CameraPosition position) {
        move(position, null, null);
    }
}
