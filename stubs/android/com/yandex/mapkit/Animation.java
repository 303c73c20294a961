package com.yandex.mapkit;

/**
 * Stand-in for Yandex MapKit's camera animation: a type and a duration in seconds.
 */
public final class Animation {
    public enum Type {
        SMOOTH,
        LINEAR
    }

    /**
     * Kept but never read; MapKit's Animation has getters for both.
     */
    private final Type type;
    private final float duration;

    public Animation(Type type, float duration) {
        this.type = type;
        this.duration = duration;
    }
}
