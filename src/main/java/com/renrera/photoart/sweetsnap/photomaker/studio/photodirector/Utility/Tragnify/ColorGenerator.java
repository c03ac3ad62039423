package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.Tragnify;

/**
 * Hands out the colours of a trianglify pattern: setCount is told how many triangles there are,
 * then nextColor is asked once per triangle, in drawing order.
 */
public interface ColorGenerator {
    void setCount(int count);

    int nextColor();
}
