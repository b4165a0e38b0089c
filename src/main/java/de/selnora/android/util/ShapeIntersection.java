/*
 * Holds one float value set by the constructor and read through its getter; the no-argument
 * constructor leaves it at 0.
 */
package de.selnora.android.util;

public class ShapeIntersection {

    float includedQueryAreaFraction;

    public ShapeIntersection() {
    }

    public ShapeIntersection(float includedQueryAreaFraction) {
        this.includedQueryAreaFraction = includedQueryAreaFraction;
    }

    public float getIncludedQueryAreaFraction() {
        return includedQueryAreaFraction;
    }
}
