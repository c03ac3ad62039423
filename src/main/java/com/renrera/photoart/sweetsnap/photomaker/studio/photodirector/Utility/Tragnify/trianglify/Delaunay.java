package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.Tragnify.trianglify;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Delaunay triangulation by Bowyer-Watson insertion: every point is added in turn, the triangles
 * whose circumcircle holds it are removed, and the hole is refilled with triangles fanning out
 * from the point. Points are inserted from left to right, so a triangle whose circumcircle lies
 * wholly left of the current point can no longer change and leaves the working list.
 */
final class Delaunay {

    private Delaunay() {
    }

    private static final class Triangle {
        final int a, b, c;
        final double cx, cy, r2;

        Triangle(int a, int b, int c, double[] xs, double[] ys) {
            this.a = a;
            this.b = b;
            this.c = c;
            double ax = xs[a], ay = ys[a], bx = xs[b], by = ys[b], qx = xs[c], qy = ys[c];
            double d = 2 * (ax * (by - qy) + bx * (qy - ay) + qx * (ay - by));
            double a2 = ax * ax + ay * ay, b2 = bx * bx + by * by, c2 = qx * qx + qy * qy;
            if (d == 0) {
                // Three points on one line: no circle; any later point near it replaces it.
                cx = (ax + bx + qx) / 3;
                cy = (ay + by + qy) / 3;
                r2 = Double.MAX_VALUE;
            } else {
                cx = (a2 * (by - qy) + b2 * (qy - ay) + c2 * (ay - by)) / d;
                cy = (a2 * (qx - bx) + b2 * (ax - qx) + c2 * (bx - ax)) / d;
                r2 = (ax - cx) * (ax - cx) + (ay - cy) * (ay - cy);
            }
        }
    }

    /**
     * Returns three indices into points per triangle. Fewer than three points give none; points
     * repeated exactly are used once.
     */
    static int[] triangulate(final List<PointF> points) {
        int n = points.size();
        if (n < 3) return new int[0];
        double[] xs = new double[n + 3], ys = new double[n + 3];
        double minX = Double.MAX_VALUE, minY = Double.MAX_VALUE, maxX = -Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
        for (int i = 0; i < n; i++) {
            xs[i] = points.get(i).x;
            ys[i] = points.get(i).y;
            minX = Math.min(minX, xs[i]);
            minY = Math.min(minY, ys[i]);
            maxX = Math.max(maxX, xs[i]);
            maxY = Math.max(maxY, ys[i]);
        }
        // A triangle far larger than all points holds them at the start; its corners go at the end.
        double size = Math.max(Math.max(maxX - minX, maxY - minY), 1) * 1000;
        double midX = (minX + maxX) / 2, midY = (minY + maxY) / 2;
        xs[n] = midX - size;
        ys[n] = midY - size;
        xs[n + 1] = midX;
        ys[n + 1] = midY + size;
        xs[n + 2] = midX + size;
        ys[n + 2] = midY - size;

        final double[] fx = xs, fy = ys;
        Integer[] order = new Integer[n];
        for (int i = 0; i < n; i++) order[i] = i;
        Arrays.sort(order, new Comparator<Integer>() {
            @Override
            public int compare(Integer p, Integer q) {
                int byX = Double.compare(fx[p], fx[q]);
                return byX != 0 ? byX : Double.compare(fy[p], fy[q]);
            }
        });

        List<Triangle> open = new ArrayList<>();
        List<Triangle> closed = new ArrayList<>();
        open.add(new Triangle(n, n + 1, n + 2, xs, ys));
        List<int[]> edges = new ArrayList<>();
        int previous = -1;
        for (int p : order) {
            double px = xs[p], py = ys[p];
            if (previous >= 0 && xs[previous] == px && ys[previous] == py) continue;
            previous = p;
            edges.clear();
            for (int i = open.size() - 1; i >= 0; i--) {
                Triangle t = open.get(i);
                double dx = px - t.cx, dy = py - t.cy;
                if (dx > 0 && dx * dx > t.r2) {
                    closed.add(t);
                    removeAt(open, i);
                } else if (dx * dx + dy * dy < t.r2) {
                    edges.add(new int[]{t.a, t.b});
                    edges.add(new int[]{t.b, t.c});
                    edges.add(new int[]{t.c, t.a});
                    removeAt(open, i);
                }
            }
            // An edge shared by two removed triangles is inside the hole; the rest bound it.
            boolean[] inner = new boolean[edges.size()];
            for (int i = 0; i < edges.size(); i++) {
                for (int j = i + 1; j < edges.size(); j++) {
                    int[] e = edges.get(i), f = edges.get(j);
                    if ((e[0] == f[1] && e[1] == f[0]) || (e[0] == f[0] && e[1] == f[1])) {
                        inner[i] = true;
                        inner[j] = true;
                    }
                }
            }
            for (int i = 0; i < edges.size(); i++) {
                if (!inner[i]) open.add(new Triangle(edges.get(i)[0], edges.get(i)[1], p, xs, ys));
            }
        }
        closed.addAll(open);

        int[] result = new int[closed.size() * 3];
        int count = 0;
        for (Triangle t : closed) {
            if (t.a >= n || t.b >= n || t.c >= n) continue;
            result[count++] = t.a;
            result[count++] = t.b;
            result[count++] = t.c;
        }
        return Arrays.copyOf(result, count);
    }

    private static void removeAt(List<Triangle> list, int i) {
        int last = list.size() - 1;
        list.set(i, list.get(last));
        list.remove(last);
    }
}
