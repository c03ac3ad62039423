/*
 * Builds triangle paths and their colours once, then replays them on each draw. Every setter and
 * every bounds change calls generate(), which asks the PointGenerator for points measured from
 * (0,0), triangulates them with Delaunay, sorts the triangles along the diagonal and fills two
 * parallel arrays: a Path shifted into the bounds, and a colour taken from the ColorGenerator in
 * that sorted order. draw() reads only those arrays and the shared Paint, so painting builds no
 * geometry, and setAlpha or setColorFilter changes only the Paint.
 */
package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.Tragnify.trianglify;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.Tragnify.BrewerColorGenerator;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.Tragnify.ColorGenerator;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.Tragnify.PointGenerator;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.Tragnify.PointGeneratorFactory;
import com.manolovn.colorbrewer.ColorBrewer;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

/**
 * Fills its bounds with the Delaunay triangles of the points its PointGenerator places (cellSize
 * apart, each moved by up to variance), one colour each from its ColorGenerator, handed out from
 * the top left corner to the bottom right. The pattern is built again on every setter and bounds
 * change. The random moves come from a seed fixed per drawable, so only a changed setting changes
 * the picture.
 */
public class TrianglifyDrawable extends Drawable {

    private int cellSize = 60;
    private int variance = 10;
    private ColorGenerator colorGenerator = new BrewerColorGenerator(ColorBrewer.values()[0]);
    private PointGenerator pointGenerator = PointGeneratorFactory.from(PointGeneratorFactory.Type.REGULAR.toString());
    /**
     * A fresh Random is built from this seed on each rebuild, so the same settings and size give
     * the same jitter every time.
     */
    private final long seed = System.nanoTime();
    private final Paint paint = new Paint();
    /**
     * triangles and colors are replaced together in generate() and always have the same length,
     * since draw() indexes both with one counter.
     */
    private Path[] triangles = new Path[0];
    private int[] colors = new int[0];

    public TrianglifyDrawable() {
        // Hard edges, each with a thin outline in the triangle's own colour: neighbours meet with
        // no seam showing through.
        paint.setAntiAlias(false);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(1);
    }

    /**
     * Each setter rebuilds at once, so setting three values in a row builds the pattern three
     * times.
     */
    public void setCellSize(int cellSize) {
        this.cellSize = cellSize;
        generate();
    }

    public void setVariance(int variance) {
        this.variance = variance;
        generate();
    }

    public void setColorGenerator(ColorGenerator colorGenerator) {
        this.colorGenerator = colorGenerator;
        generate();
    }

    public void setPointGenerator(PointGenerator pointGenerator) {
        this.pointGenerator = pointGenerator;
        generate();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // The points depend on width and height, so a new size needs a new pattern.
        generate();
    }

    private void generate() {
        Rect bounds = getBounds();
        // Empty bounds, as before the first layout, leave both arrays empty, and draw() then
        // paints nothing.
        if (bounds.isEmpty()) {
            triangles = new Path[0];
            colors = new int[0];
        } else {
            final List<PointF> points = pointGenerator.generatePoints(bounds.width(), bounds.height(), cellSize, variance, new Random(seed));
            // corners holds three point indices per triangle, so count is its length divided by
            // three.
            final int[] corners = Delaunay.triangulate(points);
            int count = corners.length / 3;
            Integer[] order = new Integer[count];
            // Each key is the sum of x+y over a triangle's three corners. For corners (0,0),
            // (60,0) and (0,60) the key is 120; for (600,600), (660,600) and (600,660) it is 3720,
            // so that triangle comes later in the order and gets a later colour.
            final float[] keys = new float[count];
            for (int i = 0; i < count; i++) {
                order[i] = i;
                for (int k = 0; k < 3; k++) {
                    PointF p = points.get(corners[i * 3 + k]);
                    keys[i] += p.x + p.y;
                }
            }
            // Arrays.sort on objects is stable, so triangles with equal keys keep their
            // triangulation order.
            Arrays.sort(order, new Comparator<Integer>() {
                @Override
                public int compare(Integer a, Integer b) {
                    return Float.compare(keys[a], keys[b]);
                }
            });
            // setCount must come before the first nextColor, so the generator can size its palette
            // to this count; the i-th sorted triangle then gets the i-th colour.
            colorGenerator.setCount(count);
            triangles = new Path[count];
            colors = new int[count];
            for (int i = 0; i < count; i++) {
                Path path = new Path();
                for (int k = 0; k < 3; k++) {
                    PointF p = points.get(corners[order[i] * 3 + k]);
                    // Points are relative to the bounds, so the bounds' left and top are added
                    // here to place the pattern where the bounds are.
                    if (k == 0) path.moveTo(bounds.left + p.x, bounds.top + p.y);
                    else path.lineTo(bounds.left + p.x, bounds.top + p.y);
                }
                path.close();
                triangles[i] = path;
                colors[i] = colorGenerator.nextColor();
            }
        }
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        // setColor also replaces the paint's alpha with the colour's own, so the drawable's alpha
        // is read once here and put back before each path.
        int alpha = paint.getAlpha();
        canvas.save();
        // The generators place points beyond every edge, so the outer triangles reach past the
        // bounds; the clip cuts them off.
        canvas.clipRect(getBounds());
        for (int i = 0; i < triangles.length; i++) {
            paint.setColor(colors[i]);
            paint.setAlpha(alpha);
            canvas.drawPath(triangles[i], paint);
        }
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Opacity depends only on the paint's alpha: 255 reports OPAQUE, anything lower reports
        // TRANSLUCENT.
        return paint.getAlpha() == 255 ? PixelFormat.OPAQUE : PixelFormat.TRANSLUCENT;
    }
}
