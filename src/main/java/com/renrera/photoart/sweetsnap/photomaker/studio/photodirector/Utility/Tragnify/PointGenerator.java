package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.Tragnify;

import android.graphics.PointF;

import java.util.List;
import java.util.Random;

/**
 * Places the points a trianglify pattern is triangulated over. The points must reach past every
 * edge of the width x height area, so that the triangles cover all of it.
 */
public interface PointGenerator {
    List<PointF> generatePoints(int width, int height, int cellSize, int variance, Random random);
}
