/*
 * Stand-in for the io.uuddlrlrba:closepixelate library, which the registry does not serve.
 * Written from its caller (PixelActivity): only the members it uses.
 */
package io.uuddlrlrba.closepixelate;

/**
 * One layer of shapes: a shape every "resolution" pixels (grid shifted by "offset"), "size"
 * wide (the resolution unless set).
 */
public class PixelateLayer {

    public enum Shape {
        Circle, Diamond, Square
    }

    final Shape shape;
    final float resolution;
    final float size;
    final float offset;

    private PixelateLayer(Builder builder) {
        shape = builder.shape;
        resolution = Math.max(1f, builder.resolution);
        size = builder.size != null ? builder.size : resolution;
        offset = builder.offset;
    }

    public static class Builder {
        private final Shape shape;
        private float resolution = 16;
        private Float size;
        private float offset;

        public Builder(Shape shape) {
            this.shape = shape;
        }

        public Builder setResolution(float resolution) {
            this.resolution = resolution;
            return this;
        }

        public Builder setSize(float size) {
            this.size = size;
            return this;
        }

        public Builder setOffset(float offset) {
            this.offset = offset;
            return this;
        }

        public PixelateLayer build() {
            return new PixelateLayer(this);
        }
    }
}
