package com.yandex.runtime.image;

import android.content.Context;

/**
 * Stand-in for Yandex MapKit's image provider: remembers the drawable resource.
 */
public final class ImageProvider {
    private final int resourceId;

    private ImageProvider(int resourceId) {
        this.resourceId = resourceId;
    }

    /**
     * Ignores context and decodes nothing, unlike MapKit.
     */
    public static ImageProvider fromResource(Context context, int resourceId) {
        return new ImageProvider(resourceId);
    }

    public int getResourceId() {
        return resourceId;
    }
}
