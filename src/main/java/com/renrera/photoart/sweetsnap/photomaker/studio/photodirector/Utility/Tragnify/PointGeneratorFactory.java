package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.Tragnify;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The point patterns of a trianglify drawable. from(type.toString()) gives that type's generator;
 * any other name throws IllegalArgumentException.
 */
public class PointGeneratorFactory {

    public enum Type {
        /** A square grid cellSize apart. */
        REGULAR,
        /** Rings cellSize apart around the centre, with points about cellSize apart on each. */
        CIRCULAR
    }

    public static PointGenerator from(String type) {
        switch (Type.valueOf(type)) {
            case CIRCULAR:
                return new CircularPointGenerator();
            case REGULAR:
            default:
                return new RegularPointGenerator();
        }
    }

    /**
     * Moves a point by up to variance in x and in y.
     */
    private static PointF jitter(float x, float y, int variance, Random random) {
        return new PointF(x + (random.nextFloat() * 2 - 1) * variance, y + (random.nextFloat() * 2 - 1) * variance);
    }

    private static class RegularPointGenerator implements PointGenerator {
        @Override
        public List<PointF> generatePoints(int width, int height, int cellSize, int variance, Random random) {
            // The grid starts a cell plus the variance outside each edge, so jittered points still
            // surround the area.
            int margin = cellSize + variance;
            List<PointF> points = new ArrayList<>();
            for (int y = -margin; y < height + margin + cellSize; y += cellSize) {
                for (int x = -margin; x < width + margin + cellSize; x += cellSize) {
                    points.add(jitter(x, y, variance, random));
                }
            }
            return points;
        }
    }

    private static class CircularPointGenerator implements PointGenerator {
        @Override
        public List<PointF> generatePoints(int width, int height, int cellSize, int variance, Random random) {
            float cx = width / 2f, cy = height / 2f;
            double outer = Math.hypot(width, height) / 2 + cellSize + variance;
            List<PointF> points = new ArrayList<>();
            points.add(jitter(cx, cy, variance, random));
            for (int ring = 1; ring <= Math.ceil(outer / cellSize); ring++) {
                double radius = ring * cellSize;
                int count = Math.max(6, (int) Math.round(2 * Math.PI * radius / cellSize));
                // Each ring starts at a different angle, so the spokes do not line up.
                double start = ring * 0.5;
                for (int i = 0; i < count; i++) {
                    double angle = start + 2 * Math.PI * i / count;
                    points.add(jitter((float) (cx + radius * Math.cos(angle)), (float) (cy + radius * Math.sin(angle)), variance, random));
                }
            }
            return points;
        }
    }
}
