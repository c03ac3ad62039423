/*
 * Builds echo-style composites by painting several copies of one picture, shrunk, faded, resized,
 * rotated or mirrored, onto a new transparent ARGB_8888 canvas. Apart from EchoEffect25, each
 * EchoEffect method follows the same path. scaleBitmapEchoEffect shrinks the input by an integer
 * factor, getRangeTrans turns alphaDif into one opacity percentage per layer starting at 100,
 * makeTransparent bakes a level into a fresh bitmap, and Canvas.drawBitmap places the layers at
 * fixed multiples of units taken from the scaled size plus the offset argument. Layers are painted
 * one after another with normal blending, so the draw order decides which copy sits in front
 * wherever they overlap. No fields are kept: every call allocates its own output and
 * intermediates, so a result depends only on the arguments.
 */
package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.Log;

/**
 * Has no fields, so an instance carries nothing from one call to the next and the effect methods
 * can be called in any order.
 */
public class EchoEffectsClass {

    /**
     * Axis choice for flip: VERTICAL turns the image upside down and HORIZONTAL mirrors it left to
     * right; the effects in this class pass only HORIZONTAL.
     */
    private enum Direction {
        VERTICAL, HORIZONTAL
    }

    public EchoEffectsClass() {
    }

    /**
     * Three-layer row: two copies shrunk to two thirds and faded to alphaDif percent flank the
     * scaled original, which is drawn last so it sits in front. For a 900×600 input with offset 0,
     * the original is scaled to 300×200, the side copies become 200×134 at (0, 70) and (519, 70),
     * and the original lands at (210, 35) on an 1800×600 canvas. Raising offset pushes the right
     * copy and the original further right.
     */
    public Bitmap EchoEffect1(Bitmap bmp, int offset, int alphaDif) {
        Bitmap Image = null;

        int width, height;

        height = bmp.getHeight();
        width = bmp.getWidth();

        // Output is twice as wide as the input but only as tall. Layers are placed by fixed
        // multipliers of the scaled size, and any part drawn past the edges is clipped by the
        // canvas. At 4 bytes per pixel, a 900×600 input gives a 4,320,000-byte result.
        Image = Bitmap.createBitmap(width * 2, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(Image);

        // Every layer derives from this one-third-size image, so the echoes are built from a much
        // smaller picture than the input. An input under 3 pixels on either side makes
        // scaleBitmapEchoEffect fail.
        Bitmap originalImage = scaleBitmapEchoEffect(bmp, 3);

        // Separate copies let each side layer be resized from its own bitmap, while originalImage
        // stays as scaled for the final draw.
        Bitmap image1 = originalImage.copy(originalImage.getConfig(),
                originalImage.isMutable());
        Bitmap image2 = originalImage.copy(originalImage.getConfig(),
                originalImage.isMutable());

        // Half the scaled width and a quarter of the scaled height are the units that every
        // position below multiplies; for a 300×200 scaled image they are 150 and 50.
        int xBase = originalImage.getWidth() / 2;
        int yBase = originalImage.getHeight() / 4;

        // offset is an int, so it is divided as a double: 30 gives about 9.01. Only the centre
        // layer gets this extra shift, on top of the one it already receives through xBase +
        // offset.
        float thisYOffset = (float) (offset / 3.33);

        // With two entries the step is 100 - alphaDif, so the array is [100, alphaDif] (alphaDif
        // 40 gives [100, 40]). Both side copies take the second entry, so alphaDif is their exact
        // opacity percentage.
        int[] alphaArray = getRangeTrans(alphaDif, 2);

        // Left echo, drawn first so later layers cover it. Its top is at 1.4 × yBase, which is
        // lower than the centre layer's 0.7 × yBase.
        canvas.drawBitmap(makeTransparent(ResizeBitmapToSmall(image1, 3),
                alphaArray[1]), (float) 0, (int) (1.4 * yBase),
                null);

        // Right echo at 3.46 × (xBase + offset) from the left edge: with xBase 150 and offset 0
        // that is 519, and offset 30 moves it to about 622.8.
        canvas.drawBitmap(
                makeTransparent(ResizeBitmapToSmall(image2, 3),
                        alphaArray[1]), (float) (2.46 * (xBase + offset)
                        + (xBase + offset)), (int) (1.4 * yBase),
                null);
        // Drawn last at full opacity, so it covers the inner edges of both echoes. Its x is the
        // truncated 1.4 × (xBase + offset) plus thisYOffset: 210 for offset 0, and 252 + 9.01 for
        // offset 30.
        canvas.drawBitmap(originalImage,
                ((int) ((xBase + offset) * 1.4)) + thisYOffset,
                (int) (yBase * 0.7), null);

        return Image;
    }

    /**
     * Same three-layer layout and arithmetic as EchoEffect1, except that the two faded side copies
     * sit lower, with their tops at 2 × yBase instead of 1.4 × yBase, so the centre layer stands
     * further above them.
     */
    public Bitmap EchoEffect2(Bitmap bmp, int yOffset, int alphaDif) {
        Bitmap Image = null;

        int width, height;

        height = bmp.getHeight();
        width = bmp.getWidth();

        Image = Bitmap.createBitmap(width * 2, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(Image);

        Bitmap originalImage = scaleBitmapEchoEffect(bmp, 3);

        Bitmap image1 = originalImage.copy(originalImage.getConfig(),
                originalImage.isMutable());
        Bitmap image2 = originalImage.copy(originalImage.getConfig(),
                originalImage.isMutable());

        int xBase = originalImage.getWidth() / 2;
        int yBase = originalImage.getHeight() / 4;

        float thisYOffset = (float) (yOffset / 3.33);

        int[] alphaArray = getRangeTrans(alphaDif, 2);
        // With a 300×200 scaled image yBase is 50, so the echoes' tops are at 100 while the centre
        // layer's top stays at 35.
        canvas.drawBitmap(
                makeTransparent(ResizeBitmapToSmall(image1, 3), alphaArray[1]),
                (float) 0, (float) (2 * yBase), null);
        canvas.drawBitmap(
                makeTransparent(ResizeBitmapToSmall(image2, 3), alphaArray[1]),
                (float) (2.46 * (xBase + yOffset) + (xBase + yOffset)),
                (float) (2 * yBase), null);

        canvas.drawBitmap(originalImage,
                ((int) ((xBase + yOffset) * 1.4)) + thisYOffset,
                (int) (yBase * 0.7), null);

        return Image;
    }

    /**
     * Same layers as EchoEffect1, but all three share the top edge yBase, so the echoes line up
     * with the centre copy instead of dropping below it.
     */
    public Bitmap EchoEffect3(Bitmap bmp, int yOffset, int alphaDif) {
        Bitmap Image = null;

        int width, height;

        height = bmp.getHeight();
        width = bmp.getWidth();

        Image = Bitmap.createBitmap(width * 2, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(Image);

        Bitmap originalImage = scaleBitmapEchoEffect(bmp, 3);

        Bitmap image1 = originalImage.copy(originalImage.getConfig(),
                originalImage.isMutable());
        Bitmap image2 = originalImage.copy(originalImage.getConfig(),
                originalImage.isMutable());

        int xBase = originalImage.getWidth() / 2;
        int yBase = originalImage.getHeight() / 4;

        float thisYOffset = (float) (yOffset / 3.33);

        int[] alphaArray = getRangeTrans(alphaDif, 2);

        canvas.drawBitmap(
                makeTransparent(ResizeBitmapToSmall(image1, 3), alphaArray[1]),
                (float) 0, (float) (yBase), null);
        canvas.drawBitmap(
                makeTransparent(ResizeBitmapToSmall(image2, 3), alphaArray[1]),
                (float) (2.46 * (xBase + yOffset) + (xBase + yOffset)),
                (float) (yBase), null);

        canvas.drawBitmap(originalImage,
                ((int) ((xBase + yOffset) * 1.4)) + thisYOffset,
                (float) (yBase), null);

        return Image;
    }

    /**
     * Inverse of EchoEffect2: the faded side copies sit high, at 0.7 × yBase, while the
     * full-opacity centre copy drops to 2 × yBase. For a 300×200 scaled image that is 35 versus
     * 100.
     */
    public Bitmap EchoEffect4(Bitmap bmp, int yOffset, int alphaDif) {
        Bitmap Image = null;

        int width, height;

        height = bmp.getHeight();
        width = bmp.getWidth();

        Image = Bitmap.createBitmap(width * 2, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(Image);

        Bitmap originalImage = scaleBitmapEchoEffect(bmp, 3);

        Bitmap image1 = originalImage.copy(originalImage.getConfig(),
                originalImage.isMutable());
        Bitmap image2 = originalImage.copy(originalImage.getConfig(),
                originalImage.isMutable());

        int xBase = originalImage.getWidth() / 2;
        int yBase = originalImage.getHeight() / 4;

        float thisYOffset = (float) (yOffset / 3.33);

        int[] alphaArray = getRangeTrans(alphaDif, 2);

        canvas.drawBitmap(
                makeTransparent(ResizeBitmapToSmall(image1, 3), alphaArray[1]),
                (float) 0, (int) (0.7 * yBase),
                null);

        canvas.drawBitmap(
                makeTransparent(ResizeBitmapToSmall(image2, 3), alphaArray[1]),
                (float) (2.46 * (xBase + yOffset) + (xBase + yOffset)),
                (int) (0.7 * yBase), null);
        // Still drawn last, so even though it sits lower it covers the bottoms of the echoes
        // wherever they overlap.
        canvas.drawBitmap(originalImage,
                ((int) ((xBase + yOffset) * 1.4)) + thisYOffset,
                (float) (yBase * 2), null);


        return Image;
    }

    /**
     * Fan of five: four copies rotated by 300°, 330°, 30° and 60° plus the unrotated original. The
     * outer pair takes the faintest level (index 2), the inner pair the middle level (index 1),
     * and the original is painted on top. Positive angles turn clockwise on screen, so 300° tilts
     * a copy 60° the other way.
     */
    public Bitmap EchoEffect5(Bitmap bmp, int yOffset, int alphaDif) {
        Bitmap Image = null;

        int width, height;

        height = bmp.getHeight();
        width = bmp.getWidth();

        Image = Bitmap.createBitmap(width * 2, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(Image);

        Bitmap originalImage = scaleBitmapEchoEffect(bmp, 3);

        Bitmap image1 = originalImage.copy(originalImage.getConfig(),
                originalImage.isMutable());
        Bitmap image2 = originalImage.copy(originalImage.getConfig(),
                originalImage.isMutable());
        Bitmap image3 = originalImage.copy(originalImage.getConfig(),
                originalImage.isMutable());
        Bitmap image4 = originalImage.copy(originalImage.getConfig(),
                originalImage.isMutable());

        int xBase = originalImage.getWidth() / 2;
        // Here yBase is half the scaled height, not a quarter: 100 for a 200-pixel-high scaled
        // image, so 2.15 × yBase puts the first blade's top at 215.
        int yBase = originalImage.getHeight() / 2;

        // Horizontal unit for the fan; each layer's x is a fixed multiple of it. With offset 0 on
        // a 300-wide scaled image, the blades sit at 150, 204, 354 and 409.5 and the centre at
        // 334.5. thisYOffset is added to every layer except the first blade.
        float thisXOffset = xBase + yOffset;
        float thisYOffset = (float) (yOffset / 3.33);

        // Three levels: alphaDif 40 gives a step of 30 and [100, 70, 40].
        int[] alphaArray = getRangeTrans(alphaDif, 3);

        // The pivot is the bottom centre of the scaled image; getWidth() / 2 is integer division,
        // done before the float cast. image1 is rebuilt from originalImage, replacing its earlier
        // copy.
        image1 = rotateBitmap(originalImage, 300, (float) (originalImage.getWidth() / 2),
                originalImage.getHeight());

        // Outer blade at the faintest level. makeTransparent returns a new bitmap, so the rotated
        // bitmap it reads from is left as it was.
        image1 = makeTransparent(image1, alphaArray[2]);
        canvas.drawBitmap(image1, (float) (thisXOffset),
                (float) (2.15 * yBase), null);

        // The pivot x here is half the width of image1 after image1 was rotated and faded, not
        // half of image2's own width.
        image2 = rotateBitmap(image2, 330, (float) (image1.getWidth() / 2),
                image2.getHeight());
        image2 = makeTransparent(image2, alphaArray[1]);
        canvas.drawBitmap(image2, (float) (thisXOffset * 1.36) + thisYOffset,
                (float) (1.78 * yBase), null);

        // Counterpart of the 300° blade on the right side, at 60°, with the same faint level.
        image4 = rotateBitmap(image4, 60, (float) (image1.getWidth() / 2),
                image1.getHeight());
        image4 = makeTransparent(image4, alphaArray[2]);
        canvas.drawBitmap(image4, (float) (thisXOffset * 2.73) + thisYOffset,
                (float) (2.14 * yBase), null);

        image3 = rotateBitmap(image3, 30, (float) (image1.getWidth() / 2),
                image1.getHeight());
        image3 = makeTransparent(image3, alphaArray[1]);
        canvas.drawBitmap(image3, (float) (thisXOffset * 2.36) + thisYOffset,
                (float) (1.78 * yBase), null);

        // Level 0 is always 100, which makeTransparent turns into alpha 255, so the centre keeps
        // its own opacity. It is painted last, so it covers the inner blades where they meet.
        originalImage = makeTransparent(originalImage, alphaArray[0]);
        canvas.drawBitmap(originalImage, (float) (thisXOffset * 2.23)
                + thisYOffset, (float) (yBase * 2.01), null);

        return Image;
    }

    /**
     * Three-blade version of the EchoEffect5 fan: the 300° and 60° copies, both at the middle
     * opacity level, then the unrotated copy image3 at full opacity on top, at the same positions
     * EchoEffect5 uses for those layers.
     */
    public Bitmap EchoEffect6(Bitmap bmp, int yOffset, int alphaDif) {
        Bitmap Image = null;

        int width, height;

        height = bmp.getHeight();
        width = bmp.getWidth();

        Image = Bitmap.createBitmap(width * 2, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(Image);

        Bitmap originalImage = scaleBitmapEchoEffect(bmp, 3);

        Bitmap image1 = originalImage.copy(originalImage.getConfig(),
                originalImage.isMutable());
        Bitmap image2 = originalImage.copy(originalImage.getConfig(),
                originalImage.isMutable());
        Bitmap image4 = originalImage.copy(originalImage.getConfig(),
                originalImage.isMutable());
        Bitmap image3 = originalImage.copy(originalImage.getConfig(),
                originalImage.isMutable());

        int xBase = originalImage.getWidth() / 2;
        int yBase = originalImage.getHeight() / 2;

        float thisXOffset = xBase + yOffset;
        float thisYOffset = (float) (yOffset / 3.33);

        int[] alphaArray = getRangeTrans(alphaDif, 3);

        image1 = rotateBitmap(originalImage, 300, (float) (originalImage.getWidth() / 2),
                originalImage.getHeight());

        image1 = makeTransparent(image1, alphaArray[1]);
        canvas.drawBitmap(image1, (float) (thisXOffset),
                (float) (2.15 * yBase), null);

        // The pivot again comes from the rotated image1's width and height rather than from
        // image2's own size.
        image2 = rotateBitmap(image2, 60, (float) (image1.getWidth() / 2),
                image1.getHeight());
        image2 = makeTransparent(image2, alphaArray[1]);
        canvas.drawBitmap(image2, (float) (thisXOffset * 2.73) + thisYOffset,
                (float) (2.14 * yBase), null);
        // image3 is drawn as copied, with no makeTransparent call, so it shows at the bitmap's own
        // opacity and covers both blades where they overlap.
        canvas.drawBitmap(image3, (float) (thisXOffset * 2.23)
                + thisYOffset, (float) (yBase * 2.01), null);

        return Image;
    }

    /**
     * Diagonal trail of nine faded copies stepping right and down from the scaled original, which
     * is drawn last, in full, at the left. Each step moves 0.5 × thisXOffset sideways, and opacity
     * drops one level per step away from the original. Copies are painted far to near, so nearer
     * ones overlap farther ones.
     */
    public Bitmap EchoEffect7(Bitmap bmp, int yOffset, int alphaDif) {
        Bitmap Image = null;

        int width, height;

        height = bmp.getHeight();
        width = bmp.getWidth();

        Image = Bitmap.createBitmap(width * 2, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(Image);

        Bitmap originalImage = scaleBitmapEchoEffect(bmp, 3);

        Bitmap image1 = originalImage.copy(originalImage.getConfig(),
                originalImage.isMutable());
        Bitmap image2 = originalImage.copy(originalImage.getConfig(),
                originalImage.isMutable());
        Bitmap image3 = originalImage.copy(originalImage.getConfig(),
                originalImage.isMutable());
        Bitmap image4 = originalImage.copy(originalImage.getConfig(),
                originalImage.isMutable());
        Bitmap image5 = originalImage.copy(originalImage.getConfig(),
                originalImage.isMutable());

        Bitmap image6 = originalImage.copy(originalImage.getConfig(),
                originalImage.isMutable());
        Bitmap image7 = originalImage.copy(originalImage.getConfig(),
                originalImage.isMutable());

        Bitmap image8 = originalImage.copy(originalImage.getConfig(),
                originalImage.isMutable());

        Bitmap image9 = originalImage.copy(originalImage.getConfig(),
                originalImage.isMutable());

        // A little under half the scaled width: a 300-pixel scaled width gives (int) 134.5 = 134.
        int xBase = (int) (originalImage.getWidth() / 2.23);
        // A twentieth of the scaled height is the vertical step: 10 for a 200-pixel-high image, so
        // the lowest copy's top is at 120.
        int yBase = originalImage.getHeight() / 20;
        float thisXOffset = xBase + yOffset;

        float thisYOffset = (float) (yOffset / 3.33);

        // Ten levels over nine steps: alphaDif 40 gives a step of 60 / 9 = 6 after integer
        // division, so the levels run 100, 94 and so on down to 46 rather than 40.
        int[] alphaArray = getRangeTrans(alphaDif, 10);

        // Farthest copy, drawn first and faintest. Its x is the truncated 4.5 × 134 = 603 for
        // offset 0, and its top is 12 × yBase.
        image1 = makeTransparent(image1, alphaArray[9]);
        canvas.drawBitmap(image1, ((int) (thisXOffset * 4.5)) + thisYOffset,
                (float) (12 * yBase), null);

        image2 = makeTransparent(image2, alphaArray[8]);
        canvas.drawBitmap(image2, ((int) (thisXOffset * 4.0)) + thisYOffset,
                (float) (10 * yBase), null);

        image3 = makeTransparent(image3, alphaArray[7]);
        canvas.drawBitmap(image3, ((int) (thisXOffset * 3.5)) + thisYOffset,
                (float) (8 * yBase), null);

        image4 = makeTransparent(image4, alphaArray[6]);
        canvas.drawBitmap(image4, ((int) (thisXOffset * 3.0)) + thisYOffset,
                (float) (6 * yBase), null);

        image5 = makeTransparent(image5, alphaArray[5]);
        canvas.drawBitmap(image5, ((int) (thisXOffset * 2.5)) + thisYOffset,
                (float) (4 * yBase), null);

        image6 = makeTransparent(image6, alphaArray[4]);
        canvas.drawBitmap(image6, ((int) (thisXOffset * 2.0)) + thisYOffset,
                (float) (2 * yBase), null);

        image7 = makeTransparent(image7, alphaArray[3]);
        canvas.drawBitmap(image7, ((int) (thisXOffset * 1.5)) + thisYOffset,
                (float) (yBase), null);

        image8 = makeTransparent(image8, alphaArray[2]);
        canvas.drawBitmap(image8, ((int) (thisXOffset * 1.0)) + thisYOffset,
                (float) (0), null);

        image9 = makeTransparent(image9, alphaArray[1]);
        canvas.drawBitmap(image9, ((int) (thisXOffset * 0.5)) + thisYOffset,
                (float) (0), null);

        // Original at full opacity, drawn last so it covers the near end of the trail; unlike the
        // copies, it takes no thisYOffset.
        canvas.drawBitmap(originalImage, (float) (0),
                (float) (yBase), null);

        return Image;
    }

    /**
     * Five-layer version of EchoEffect7. Four copies sit at 4, 3, 2 and 1 × thisXOffset, with tops
     * at 10, 6, 2 and 0 × yBase, followed by the original in full at (0, yBase).
     */
    public Bitmap EchoEffect8(Bitmap bmp, int yOffset, int alphaDif) {
        Bitmap Image = null;

        int width, height;

        height = bmp.getHeight();
        width = bmp.getWidth();

        Image = Bitmap.createBitmap(width * 2, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(Image);

        Bitmap originalImage = scaleBitmapEchoEffect(bmp, 3);

        Bitmap image1 = originalImage.copy(originalImage.getConfig(),
                originalImage.isMutable());
        Bitmap image2 = originalImage.copy(originalImage.getConfig(),
                originalImage.isMutable());
        Bitmap image3 = originalImage.copy(originalImage.getConfig(),
                originalImage.isMutable());
        Bitmap image4 = originalImage.copy(originalImage.getConfig(),
                originalImage.isMutable());

        int xBase = (int) (originalImage.getWidth() / 2.23);
        int yBase = originalImage.getHeight() / 20;
        float thisXOffset = xBase + yOffset;

        float thisYOffset = (float) (yOffset / 3.33);

        // Five levels over four steps: alphaDif 40 gives a step of 15 and [100, 85, 70, 55, 40],
        // so the farthest copy gets exactly alphaDif.
        int[] alphaArray = getRangeTrans(alphaDif, 5);

        image1 = makeTransparent(image1, alphaArray[4]);
        canvas.drawBitmap(image1, ((int) (thisXOffset * 4.0)) + thisYOffset,
                (float) (10 * yBase), null);

        image2 = makeTransparent(image2, alphaArray[3]);
        canvas.drawBitmap(image2, ((int) (thisXOffset * 3.0)) + thisYOffset,
                (float) (6 * yBase), null);

        image3 = makeTransparent(image3, alphaArray[2]);
        canvas.drawBitmap(image3, ((int) (thisXOffset * 2.0)) + thisYOffset,
                (float) (2 * yBase), null);

        image4 = makeTransparent(image4, alphaArray[1]);
        canvas.drawBitmap(image4, ((int) (thisXOffset * 1.0)) + thisYOffset,
                (float) (0), null);

        canvas.drawBitmap(originalImage, (float) (0),
                (float) (yBase), null);

        return Image;
    }

    /**
     * Mirror of EchoEffect7 built from a fifth-size image. The faintest copy sits at the left edge
     * and lowest, and each step right raises the copy and its opacity. The last copy, image10, is
     * drawn unfaded at 4.5 × thisXOffset on top of the rest.
     */
    public Bitmap EchoEffect9(Bitmap bmp, int yOffset, int alphaDif) {
        Bitmap Image = null;

        int width, height;

        height = bmp.getHeight();
        width = bmp.getWidth();

        Image = Bitmap.createBitmap(width * 2, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(Image);

        // Scaled by 5 rather than 3: 900×600 becomes 180×120, so xBase is (int) 80.7 = 80 and
        // yBase is 6.
        Bitmap originalImageL = scaleBitmapEchoEffect(bmp, 5);

        Bitmap image2 = originalImageL.copy(originalImageL.getConfig(),
                originalImageL.isMutable());
        Bitmap image3 = originalImageL.copy(originalImageL.getConfig(),
                originalImageL.isMutable());
        Bitmap image4 = originalImageL.copy(originalImageL.getConfig(),
                originalImageL.isMutable());
        Bitmap image5 = originalImageL.copy(originalImageL.getConfig(),
                originalImageL.isMutable());

        Bitmap image6 = originalImageL.copy(originalImageL.getConfig(),
                originalImageL.isMutable());
        Bitmap image7 = originalImageL.copy(originalImageL.getConfig(),
                originalImageL.isMutable());

        Bitmap image8 = originalImageL.copy(originalImageL.getConfig(),
                originalImageL.isMutable());

        Bitmap image9 = originalImageL.copy(originalImageL.getConfig(),
                originalImageL.isMutable());

        Bitmap image10 = originalImageL.copy(originalImageL.getConfig(),
                originalImageL.isMutable());

        int xBase = (int) (originalImageL.getWidth() / 2.23);
        int yBase = originalImageL.getHeight() / 20;
        float thisXOffset = xBase + yOffset;

        float thisYOffset = (float) (yOffset / 3.33);

        int[] alphaArray = getRangeTrans(alphaDif, 10);

        // The faintest layer is the faded form of originalImageL itself. makeTransparent draws
        // into a new bitmap, so originalImageL's pixels stay as they were.
        Bitmap image1 = makeTransparent(originalImageL, alphaArray[9]);
        canvas.drawBitmap(image1, (float) (0), (float) (12 * yBase), null);

        image2 = makeTransparent(image2, alphaArray[8]);
        canvas.drawBitmap(image2, ((int) (thisXOffset * 0.5)) + thisYOffset,
                (float) (10 * yBase), null);

        image3 = makeTransparent(image3, alphaArray[7]);
        canvas.drawBitmap(image3, ((int) (thisXOffset * 1.0)) + thisYOffset,
                (float) (8 * yBase), null);

        image4 = makeTransparent(image4, alphaArray[6]);
        canvas.drawBitmap(image4, ((int) (thisXOffset * 1.5)) + thisYOffset,
                (float) (6 * yBase), null);

        image5 = makeTransparent(image5, alphaArray[5]);
        canvas.drawBitmap(image5, ((int) (thisXOffset * 2.0)) + thisYOffset,
                (float) (4 * yBase), null);

        image6 = makeTransparent(image6, alphaArray[4]);
        canvas.drawBitmap(image6, ((int) (thisXOffset * 2.5)) + thisYOffset,
                (float) (2 * yBase), null);

        image7 = makeTransparent(image7, alphaArray[3]);
        canvas.drawBitmap(image7, ((int) (thisXOffset * 3.0)) + thisYOffset,
                (float) (1 * yBase), null);

        image8 = makeTransparent(image8, alphaArray[2]);
        canvas.drawBitmap(image8, ((int) (thisXOffset * 3.5)) + thisYOffset,
                (float) (0), null);

        image9 = makeTransparent(image9, alphaArray[1]);
        canvas.drawBitmap(image9, ((int) (thisXOffset * 4.0)) + thisYOffset,
                (float) (0), null);

        // The nearest layer is image10 as copied, with no fade, and it is painted last so it sits
        // in front.
        canvas.drawBitmap(image10, ((int) (thisXOffset * 4.5)) + thisYOffset,
                (float) (yBase), null);

        return Image;
    }

    /**
     * Five-layer version of EchoEffect9 from a third-size image. Faded copies sit at 0.5, 1.5, 2.5
     * and 3.5 × thisXOffset with tops at 10, 6, 2 and 0 × yBase, faintest first. Unfaded image5
     * ends the trail at 4.5 × thisXOffset and yBase.
     */
    public Bitmap EchoEffect10(Bitmap bmp, int yOffset, int alphaDif) {
        Bitmap Image = null;

        int width, height;

        height = bmp.getHeight();
        width = bmp.getWidth();

        Image = Bitmap.createBitmap(width * 2, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(Image);

        Bitmap originalImage = scaleBitmapEchoEffect(bmp, 3);

        Bitmap image2 = originalImage.copy(originalImage.getConfig(),
                originalImage.isMutable());
        Bitmap image3 = originalImage.copy(originalImage.getConfig(),
                originalImage.isMutable());
        Bitmap image4 = originalImage.copy(originalImage.getConfig(),
                originalImage.isMutable());
        Bitmap image5 = originalImage.copy(originalImage.getConfig(),
                originalImage.isMutable());

        int xBase = (int) (originalImage.getWidth() / 2.23);
        int yBase = originalImage.getHeight() / 20;
        float thisXOffset = xBase + yOffset;

        float thisYOffset = (float) (yOffset / 3.33);

        int[] alphaArray = getRangeTrans(alphaDif, 5);

        Bitmap image1 = makeTransparent(originalImage, alphaArray[4]);
        canvas.drawBitmap(image1, ((int) (thisXOffset * 0.5)) + thisYOffset, (float) (10 * yBase),
                null);

        image2 = makeTransparent(image2, alphaArray[3]);
        canvas.drawBitmap(image2, ((int) (thisXOffset * 1.5)) + thisYOffset,
                (float) (6 * yBase), null);

        image3 = makeTransparent(image3, alphaArray[2]);
        canvas.drawBitmap(image3, ((int) (thisXOffset * 2.5)) + thisYOffset,
                (float) (2 * yBase), null);

        image4 = makeTransparent(image4, alphaArray[1]);
        canvas.drawBitmap(image4, ((int) (thisXOffset * 3.5)) + thisYOffset,
                (float) (0), null);

        canvas.drawBitmap(image5, ((int) (thisXOffset * 4.5)) + thisYOffset,
                (float) (yBase), null);

        return Image;
    }

    /**
     * Ten layers moving right along a curve whose tops go 1, 0, 0, 1, 2, 4, 6, 8, 10 and 12 ×
     * yBase. The faintest copy starts at the top left, and the unfaded image10 ends lowest at 4.5
     * × thisXOffset, painted last.
     */
    public Bitmap EchoEffect11(Bitmap bmp, int yOffset, int alphaDif) {
        Bitmap Image = null;

        int width, height;

        height = bmp.getHeight();
        width = bmp.getWidth();

        Image = Bitmap.createBitmap(width * 2, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(Image);

        Bitmap originalImageL = scaleBitmapEchoEffect(bmp, 3);

        Bitmap image2 = originalImageL.copy(originalImageL.getConfig(),
                originalImageL.isMutable());
        Bitmap image3 = originalImageL.copy(originalImageL.getConfig(),
                originalImageL.isMutable());
        Bitmap image4 = originalImageL.copy(originalImageL.getConfig(),
                originalImageL.isMutable());
        Bitmap image5 = originalImageL.copy(originalImageL.getConfig(),
                originalImageL.isMutable());

        Bitmap image6 = originalImageL.copy(originalImageL.getConfig(),
                originalImageL.isMutable());
        Bitmap image7 = originalImageL.copy(originalImageL.getConfig(),
                originalImageL.isMutable());

        Bitmap image8 = originalImageL.copy(originalImageL.getConfig(),
                originalImageL.isMutable());

        Bitmap image9 = originalImageL.copy(originalImageL.getConfig(),
                originalImageL.isMutable());

        Bitmap image10 = originalImageL.copy(originalImageL.getConfig(),
                originalImageL.isMutable());

        int xBase = (int) (originalImageL.getWidth() / 2.23);
        int yBase = originalImageL.getHeight() / 20;
        float thisXOffset = xBase + yOffset;

        float thisYOffset = (float) (yOffset / 3.33);

        int[] alphaArray = getRangeTrans(alphaDif, 10);

        Bitmap image1 = makeTransparent(originalImageL, alphaArray[9]);
        canvas.drawBitmap(image1, (float) (0), 1 * yBase, null);

        image2 = makeTransparent(image2, alphaArray[8]);
        canvas.drawBitmap(image2, ((int) (thisXOffset * 0.5)) + thisYOffset,
                (float) (0), null);

        image3 = makeTransparent(image3, alphaArray[7]);
        canvas.drawBitmap(image3, ((int) (thisXOffset * 1.0)) + thisYOffset,
                (float) (0), null);

        image4 = makeTransparent(image4, alphaArray[6]);
        canvas.drawBitmap(image4, ((int) (thisXOffset * 1.5)) + thisYOffset,
                (float) (1 * yBase), null);

        image5 = makeTransparent(image5, alphaArray[5]);
        canvas.drawBitmap(image5, ((int) (thisXOffset * 2.0)) + thisYOffset,
                (float) (2 * yBase), null);

        image6 = makeTransparent(image6, alphaArray[4]);
        canvas.drawBitmap(image6, ((int) (thisXOffset * 2.5)) + thisYOffset,
                (float) (4 * yBase), null);

        image7 = makeTransparent(image7, alphaArray[3]);
        canvas.drawBitmap(image7, ((int) (thisXOffset * 3.0)) + thisYOffset,
                (float) (6 * yBase), null);

        image8 = makeTransparent(image8, alphaArray[2]);
        canvas.drawBitmap(image8, ((int) (thisXOffset * 3.5)) + thisYOffset,
                (float) (8 * yBase), null);

        image9 = makeTransparent(image9, alphaArray[1]);
        canvas.drawBitmap(image9, ((int) (thisXOffset * 4.0)) + thisYOffset,
                (float) (10 * yBase), null);

        canvas.drawBitmap(image10, ((int) (thisXOffset * 4.5)) + thisYOffset,
                (float) (12 * yBase), null);

        return Image;
    }

    /**
     * Five-layer version of EchoEffect11 without the initial rise. Tops run 0, 1, 4, 8 and 12 ×
     * yBase as x steps by thisXOffset from 0.5× to 4.5×, with the faintest copy at the top left
     * and unfaded image5 lowest at the right.
     */
    public Bitmap EchoEffect12(Bitmap bmp, int yOffset, int alphaDif) {
        Bitmap Image = null;

        int width, height;

        height = bmp.getHeight();
        width = bmp.getWidth();

        Image = Bitmap.createBitmap(width * 2, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(Image);

        Bitmap originalImage = scaleBitmapEchoEffect(bmp, 3);

        Bitmap image2 = originalImage.copy(originalImage.getConfig(),
                originalImage.isMutable());
        Bitmap image3 = originalImage.copy(originalImage.getConfig(),
                originalImage.isMutable());
        Bitmap image4 = originalImage.copy(originalImage.getConfig(),
                originalImage.isMutable());
        Bitmap image5 = originalImage.copy(originalImage.getConfig(),
                originalImage.isMutable());

        int xBase = (int) (originalImage.getWidth() / 2.23);
        int yBase = originalImage.getHeight() / 20;
        float thisXOffset = xBase + yOffset;

        float thisYOffset = (float) (yOffset / 3.33);

        int[] alphaArray = getRangeTrans(alphaDif, 5);

        Bitmap image1 = makeTransparent(originalImage, alphaArray[4]);
        canvas.drawBitmap(image1, ((int) (thisXOffset * 0.5)) + thisYOffset, (float) (0), null);

        image2 = makeTransparent(image2, alphaArray[3]);
        canvas.drawBitmap(image2, ((int) (thisXOffset * 1.5)) + thisYOffset,
                (float) (1 * yBase), null);

        image3 = makeTransparent(image3, alphaArray[2]);
        canvas.drawBitmap(image3, ((int) (thisXOffset * 2.5)) + thisYOffset,
                (float) (4 * yBase), null);

        image4 = makeTransparent(image4, alphaArray[1]);
        canvas.drawBitmap(image4, ((int) (thisXOffset * 3.5)) + thisYOffset,
                (float) (8 * yBase), null);

        canvas.drawBitmap(image5, ((int) (thisXOffset * 4.5)) + thisYOffset,
                (float) (12 * yBase), null);

        return Image;
    }

    /**
     * Mirror of EchoEffect11: the faintest copy starts at the right near the top, and the trail
     * descends leftwards to the scaled original, drawn unfaded and last at (0, 12 × yBase).
     */
    public Bitmap EchoEffect13(Bitmap bmp, int yOffset, int alphaDif) {
        Bitmap Image = null;

        int width, height;

        height = bmp.getHeight();
        width = bmp.getWidth();

        Image = Bitmap.createBitmap(width * 2, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(Image);

        Bitmap originalImage = scaleBitmapEchoEffect(bmp, 3);

        Bitmap image1 = originalImage.copy(originalImage.getConfig(),
                originalImage.isMutable());
        Bitmap image2 = originalImage.copy(originalImage.getConfig(),
                originalImage.isMutable());
        Bitmap image3 = originalImage.copy(originalImage.getConfig(),
                originalImage.isMutable());
        Bitmap image4 = originalImage.copy(originalImage.getConfig(),
                originalImage.isMutable());
        Bitmap image5 = originalImage.copy(originalImage.getConfig(),
                originalImage.isMutable());

        Bitmap image6 = originalImage.copy(originalImage.getConfig(),
                originalImage.isMutable());
        Bitmap image7 = originalImage.copy(originalImage.getConfig(),
                originalImage.isMutable());

        Bitmap image8 = originalImage.copy(originalImage.getConfig(),
                originalImage.isMutable());

        Bitmap image9 = originalImage.copy(originalImage.getConfig(),
                originalImage.isMutable());

        int xBase = (int) (originalImage.getWidth() / 2.23);
        int yBase = originalImage.getHeight() / 20;
        float thisXOffset = xBase + yOffset;

        float thisYOffset = (float) (yOffset / 3.33);

        int[] alphaArray = getRangeTrans(alphaDif, 10);

        image1 = makeTransparent(image1, alphaArray[9]);
        canvas.drawBitmap(image1, ((int) (thisXOffset * 4.5)) + thisYOffset,
                (float) (yBase), null);

        image2 = makeTransparent(image2, alphaArray[8]);
        canvas.drawBitmap(image2, ((int) (thisXOffset * 4.0)) + thisYOffset, (float) 0,
                null);

        image3 = makeTransparent(image3, alphaArray[7]);
        canvas.drawBitmap(image3, ((int) (thisXOffset * 3.5)) + thisYOffset, (float) 0,
                null);

        image4 = makeTransparent(image4, alphaArray[6]);
        canvas.drawBitmap(image4, ((int) (thisXOffset * 3.0)) + thisYOffset,
                (float) (1 * yBase), null);

        image5 = makeTransparent(image5, alphaArray[5]);
        canvas.drawBitmap(image5, ((int) (thisXOffset * 2.5)) + thisYOffset,
                (float) (2 * yBase), null);

        image6 = makeTransparent(image6, alphaArray[4]);
        canvas.drawBitmap(image6, ((int) (thisXOffset * 2.0)) + thisYOffset,
                (float) (4 * yBase), null);

        image7 = makeTransparent(image7, alphaArray[3]);
        canvas.drawBitmap(image7, ((int) (thisXOffset * 1.5)) + thisYOffset,
                (float) (6 * yBase), null);

        image8 = makeTransparent(image8, alphaArray[2]);
        canvas.drawBitmap(image8, ((int) (thisXOffset * 1.0)) + thisYOffset,
                (float) (8 * yBase), null);

        image9 = makeTransparent(image9, alphaArray[1]);
        canvas.drawBitmap(image9, ((int) (thisXOffset * 0.5)) + thisYOffset,
                (float) (10 * yBase), null);

        canvas.drawBitmap(originalImage, (float) (0), (float) (12 * yBase), null);

        return Image;
    }

    /**
     * Five-layer version of EchoEffect13. Faded copies sit at 4, 3, 2 and 1 × thisXOffset with
     * tops at 0, 1, 4 and 8 × yBase, faintest first, and the original follows at (0, 12 × yBase).
     */
    public Bitmap EchoEffect14(Bitmap bmp, int yOffset, int alphaDif) {
        Bitmap Image = null;

        int width, height;

        height = bmp.getHeight();
        width = bmp.getWidth();

        Image = Bitmap.createBitmap(width * 2, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(Image);

        Bitmap originalImage = scaleBitmapEchoEffect(bmp, 3);

        Bitmap image1 = originalImage.copy(originalImage.getConfig(),
                originalImage.isMutable());
        Bitmap image2 = originalImage.copy(originalImage.getConfig(),
                originalImage.isMutable());
        Bitmap image3 = originalImage.copy(originalImage.getConfig(),
                originalImage.isMutable());
        Bitmap image4 = originalImage.copy(originalImage.getConfig(),
                originalImage.isMutable());

        int xBase = (int) (originalImage.getWidth() / 2.23);
        int yBase = originalImage.getHeight() / 20;
        float thisXOffset = xBase + yOffset;

        float thisYOffset = (float) (yOffset / 3.33);

        int[] alphaArray = getRangeTrans(alphaDif, 5);

        image1 = makeTransparent(image1, alphaArray[4]);
        canvas.drawBitmap(image1, ((int) (thisXOffset * 4.0)) + thisYOffset, (float) 0,
                null);

        image2 = makeTransparent(image2, alphaArray[3]);
        canvas.drawBitmap(image2, ((int) (thisXOffset * 3.0)) + thisYOffset,
                (float) (1 * yBase), null);

        image3 = makeTransparent(image3, alphaArray[2]);
        canvas.drawBitmap(image3, ((int) (thisXOffset * 2.0)) + thisYOffset,
                (float) (4 * yBase), null);

        image4 = makeTransparent(image4, alphaArray[1]);
        canvas.drawBitmap(image4, ((int) (thisXOffset * 1.0)) + thisYOffset,
                (float) (8 * yBase), null);

        canvas.drawBitmap(originalImage, (float) 0, (float) (12 * yBase), null);

        return Image;
    }

    /**
     * Flat row of five copies of a half-size image along the top edge. The faintest is at the
     * right, each step left is more opaque, and the original is drawn last at (0, 0).
     */
    public Bitmap EchoEffect15(Bitmap bmp, int yOffset, int alphaDif) {
        Bitmap Image = null;

        int width, height;

        height = bmp.getHeight();
        width = bmp.getWidth();

        Image = Bitmap.createBitmap(width * 2, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(Image);

        // Half-size here: 900×600 becomes 450×300, so thisXOffset is 225 for offset 0. The copies
        // start at 450, 337, 225 and 112, and the rightmost ends at 900, half the output width.
        Bitmap originalImage = scaleBitmapEchoEffect(bmp, 2);

        Bitmap image1 = originalImage.copy(originalImage.getConfig(),
                originalImage.isMutable());
        Bitmap image2 = originalImage.copy(originalImage.getConfig(),
                originalImage.isMutable());
        Bitmap image3 = originalImage.copy(originalImage.getConfig(),
                originalImage.isMutable());
        Bitmap image4 = originalImage.copy(originalImage.getConfig(),
                originalImage.isMutable());
        // No vertical unit is computed, because every layer's top is 0.
        int xBase = originalImage.getWidth() / 2;

        float thisXOffset = xBase + yOffset;
        float thisYOffset = (float) (yOffset / 3.33);

        int[] alphaArray = getRangeTrans(alphaDif, 5);

        image1 = makeTransparent(image1, alphaArray[4]);
        canvas.drawBitmap(image1, ((int) (thisXOffset * 2.0)) + thisYOffset,
                (float) 0, null);

        image2 = makeTransparent(image2, alphaArray[3]);
        canvas.drawBitmap(image2, ((int) (thisXOffset * 1.5)) + thisYOffset,
                (float) 0, null);

        image3 = makeTransparent(image3, alphaArray[2]);
        canvas.drawBitmap(image3, ((int) (thisXOffset * 1.0)) + thisYOffset,
                (float) (0), null);

        image4 = makeTransparent(image4, alphaArray[1]);
        canvas.drawBitmap(image4, ((int) (thisXOffset * 0.5)) + thisYOffset,
                (float) 0, null);

        canvas.drawBitmap(originalImage, (float) 0, (float) (0), null);

        return Image;
    }

    /**
     * Mirror of EchoEffect15: the faded original sits faintest at the left edge, and copies step
     * right by 0.5 × thisXOffset, gaining opacity. Unfaded image5 ends the row at 2 × thisXOffset.
     */
    public Bitmap EchoEffect16(Bitmap bmp, int yOffset, int alphaDif) {
        Bitmap Image = null;

        int width, height;

        height = bmp.getHeight();
        width = bmp.getWidth();

        Image = Bitmap.createBitmap(width * 2, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(Image);

        Bitmap originalImage = scaleBitmapEchoEffect(bmp, 2);

        Bitmap image2 = originalImage.copy(originalImage.getConfig(),
                originalImage.isMutable());
        Bitmap image3 = originalImage.copy(originalImage.getConfig(),
                originalImage.isMutable());
        Bitmap image4 = originalImage.copy(originalImage.getConfig(),
                originalImage.isMutable());
        Bitmap image5 = originalImage.copy(originalImage.getConfig(),
                originalImage.isMutable());

        int xBase = originalImage.getWidth() / 2;

        float thisXOffset = xBase + yOffset;
        float thisYOffset = (float) (yOffset / 3.33);

        int[] alphaArray = getRangeTrans(alphaDif, 5);

        Bitmap image1 = makeTransparent(originalImage, alphaArray[4]);
        canvas.drawBitmap(image1, (float) (0), (float) 0, null);

        image2 = makeTransparent(image2, alphaArray[3]);
        canvas.drawBitmap(image2, ((int) (thisXOffset * 0.5)) + thisYOffset,
                (float) 0, null);

        image3 = makeTransparent(image3, alphaArray[2]);
        canvas.drawBitmap(image3, ((int) (thisXOffset * 1.0)) + thisYOffset,
                (float) (0), null);

        image4 = makeTransparent(image4, alphaArray[1]);
        canvas.drawBitmap(image4, ((int) (thisXOffset * 1.5)) + thisYOffset,
                (float) 0, null);

        canvas.drawBitmap(image5, ((int) (thisXOffset * 2.0)) + thisYOffset,
                (float) 0, null);

        return Image;
    }

    /**
     * Symmetric five-layer arch. The faintest level sits at both ends on the top edge, the middle
     * level one step in and yBase lower, and the unfaded original in the centre at 2 × yBase,
     * drawn last.
     */
    public Bitmap EchoEffect17(Bitmap bmp, int yOffset, int alphaDif) {
        Bitmap Image = null;

        int width, height;

        height = bmp.getHeight();
        width = bmp.getWidth();

        Image = Bitmap.createBitmap(width * 2, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(Image);

        Bitmap originalImage = scaleBitmapEchoEffect(bmp, 3);

        Bitmap image1 = originalImage.copy(originalImage.getConfig(),
                originalImage.isMutable());
        Bitmap image2 = originalImage.copy(originalImage.getConfig(),
                originalImage.isMutable());
        int xBase = originalImage.getWidth() / 2;
        // A tenth of the scaled height: 20 for 200 pixels, so the arch's tops are at 0, 20 and 40.
        int yBase = originalImage.getHeight() / 10;

        float thisXOffset = xBase + yOffset;
        float thisYOffset = (float) (yOffset / 3.33);

        int[] alphaArray = getRangeTrans(alphaDif, 3);

        // Each faded bitmap is drawn twice, once per side; drawing does not change it, so one
        // makeTransparent result serves both positions.
        image1 = makeTransparent(originalImage, alphaArray[2]);
        canvas.drawBitmap(image1, (float) 0, (float) 0, null);

        image2 = makeTransparent(image2, alphaArray[1]);
        // The left-side layers take no thisYOffset, while the right-side ones and the centre add
        // it, so a nonzero offset shifts the right half further. With offset 0 on a 300-wide
        // scaled image, the x positions are 0, 150, 300, 450 and 600.
        canvas.drawBitmap(image2, thisXOffset, (float) (yBase), null);

        canvas.drawBitmap(image1, (float) 4 * thisXOffset + thisYOffset,
                (float) 0, null);
        canvas.drawBitmap(image2, (float) 3 * thisXOffset + thisYOffset,
                (float) (yBase), null);
        canvas.drawBitmap(originalImage,
                (float) (2 * thisXOffset) + thisYOffset, ((float) yBase * 2),
                null);

        return Image;
    }

    /**
     * Inverted arch. The faintest copy is the low one in the centre and is drawn first, the middle
     * level flanks it, and two unfaded originals finish at the high outer ends.
     */
    public Bitmap EchoEffect18(Bitmap bmp, int yOffset, int alphaDif) {
        Bitmap Image = null;

        int width, height;

        height = bmp.getHeight();
        width = bmp.getWidth();

        Image = Bitmap.createBitmap(width * 2, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(Image);

        Bitmap originalImage = scaleBitmapEchoEffect(bmp, 3);

        Bitmap image1 = originalImage.copy(originalImage.getConfig(),
                originalImage.isMutable());
        Bitmap image2 = originalImage.copy(originalImage.getConfig(),
                originalImage.isMutable());
        int xBase = originalImage.getWidth() / 2;
        int yBase = originalImage.getHeight() / 10;

        float thisXOffset = xBase + yOffset;
        float thisYOffset = (float) (yOffset / 3.33);

        int[] alphaArray = getRangeTrans(alphaDif, 3);

        image2 = makeTransparent(image2, alphaArray[2]);
        // Drawn first, at 2 × thisXOffset plus thisYOffset and 2 × yBase, so every later layer can
        // cover it.
        canvas.drawBitmap(image2, (float) 2 * thisXOffset + thisYOffset,
                2 * (float) (yBase), null);

        image1 = makeTransparent(image1, alphaArray[1]);
        canvas.drawBitmap(image1, thisXOffset, (float) (yBase), null);
        // The same faded bitmap again, for the right side. Unlike the centre and the outer right
        // layer, it gets no thisYOffset.
        canvas.drawBitmap(image1, (float) (3 * thisXOffset),
                (float) (yBase), null);

        // Unfaded originals at both ends are painted last, so they cover the faded middle layers
        // where they overlap.
        canvas.drawBitmap(originalImage, (float) 0, (float) 0, null);

        canvas.drawBitmap(originalImage, (float) 4 * thisXOffset + thisYOffset, (float) 0,
                null);

        return Image;
    }

    /**
     * Original at the left, then two echoes to the right that get smaller and fainter: five-sixths
     * size at the middle level, then two-thirds size at the faintest. For a 300×200 scaled image
     * with offset 0, they are 250×167 at (375, 35) and 200×134 at (690, 70).
     */
    public Bitmap EchoEffect19(Bitmap bmp, int yOffset, int alphaDif) {
        Bitmap Image = null;

        int width, height;

        height = bmp.getHeight();
        width = bmp.getWidth();

        Image = Bitmap.createBitmap(width * 2, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(Image);

        Bitmap originalImage = scaleBitmapEchoEffect(bmp, 3);

        Bitmap image1 = originalImage.copy(originalImage.getConfig(),
                originalImage.isMutable());
        Bitmap image2 = originalImage.copy(originalImage.getConfig(),
                originalImage.isMutable());

        int xBase = originalImage.getWidth() / 2;
        int yBase = originalImage.getHeight() / 4;

        float thisYOffset = (float) (yOffset / 3.33);

        int[] alphaArray = getRangeTrans(alphaDif, 3);

        // Painted first, so the echoes are drawn over it where they overlap.
        canvas.drawBitmap(originalImage, 0, 0, null);

        // x = 6 keeps five sixths: 300 - 50 = 250 wide and 200 - 33 = 167 high.
        image1 = makeTransparent(ResizeBitmapToSmall(image1, 6), alphaArray[1]);
        canvas.drawBitmap(image1, ((int) ((xBase + yOffset) * 2.5)) + thisYOffset,
                (int) (yBase * 0.7), null);

        image2 = makeTransparent(ResizeBitmapToSmall(image2, 3), alphaArray[2]);
        canvas.drawBitmap(image2, ((int) ((xBase + yOffset) + 3.6 * (xBase + yOffset))) + thisYOffset,
                (int) (yBase * 1.4), null);

        return Image;
    }

    /**
     * Reverse of EchoEffect19. The smallest, faintest echo sits at the left and a five-sixths copy
     * follows. The original is drawn last, unfaded, at 4 × thisXOffset plus thisYOffset (600 for a
     * 300-wide scaled image with offset 0).
     */
    public Bitmap EchoEffect20(Bitmap bmp, int yOffset, int alphaDif) {
        Bitmap Image = null;

        int width, height;

        height = bmp.getHeight();
        width = bmp.getWidth();

        Image = Bitmap.createBitmap(width * 2, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(Image);

        Bitmap originalImage = scaleBitmapEchoEffect(bmp, 3);

        Bitmap image1 = originalImage.copy(originalImage.getConfig(),
                originalImage.isMutable());
        Bitmap image2 = originalImage.copy(originalImage.getConfig(),
                originalImage.isMutable());
        int xBase = originalImage.getWidth() / 2;
        int yBase = originalImage.getHeight() / 4;

        float thisXOffset = xBase + yOffset;
        float thisYOffset = (float) (yOffset / 3.33);

        int[] alphaArray = getRangeTrans(alphaDif, 3);

        image1 = makeTransparent(ResizeBitmapToSmall(image1, 3), alphaArray[2]);
        // Here thisYOffset is added to the top edge rather than the left edge, so offset moves
        // this echo down while it moves the other layers right.
        canvas.drawBitmap(image1, 0, ((int) (yBase * 1.4)) + thisYOffset, null);

        image2 = makeTransparent(ResizeBitmapToSmall(image2, 6), alphaArray[1]);
        canvas.drawBitmap(image2, ((int) (thisXOffset * 1.8)) + thisYOffset,
                (int) (yBase * 0.7), null);

        canvas.drawBitmap(originalImage, thisXOffset + (3 * thisXOffset) + thisYOffset,
                0, null);

        return Image;
    }

    /**
     * Two facing groups of three. On the left are a nine-tenths copy, a full-size copy and the
     * original enlarged to eleven tenths; on the right are the same sizes mirrored. Within each
     * group the enlarged copy is painted last, at full opacity. The smaller copies sit lower so
     * all bottoms line up: for a 300×200 scaled image, every layer ends at y = 320.
     */
    public Bitmap EchoEffect21(Bitmap bmp, int yOffset, int alphaDif) {
        Bitmap Image = null;

        int width, height;

        height = bmp.getHeight();
        width = bmp.getWidth();

        Image = Bitmap.createBitmap(width * 2, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(Image);

        Bitmap originalImage = scaleBitmapEchoEffect(bmp, 3);

        Bitmap image1 = originalImage.copy(originalImage.getConfig(),
                originalImage.isMutable());
        Bitmap image2 = originalImage.copy(originalImage.getConfig(),
                originalImage.isMutable());
        // flip returns a mirrored bitmap, and image4 and image5 copy that result, so all three
        // right-hand layers face the other way.
        Bitmap image3 = flip(
                originalImage.copy(originalImage.getConfig(),
                        originalImage.isMutable()), Direction.HORIZONTAL);
        Bitmap image4 = image3.copy(image3.getConfig(),
                image3.isMutable());
        Bitmap image5 = image3.copy(image3.getConfig(),
                image3.isMutable());

        // A third of the scaled width and half its height: 100 and 100 for 300×200. For offset 0,
        // the left group starts at 0, 50 and 100 and the right group at 630, 553 and 470.
        int xBase = originalImage.getWidth() / 3;
        int yBase = originalImage.getHeight() / 2;

        float thisXOffset = xBase + yOffset;
        float thisYOffset = (float) (yOffset / 3.33);

        int[] alphaArray = getRangeTrans(alphaDif, 3);

        image1 = makeTransparent(ResizeBitmapToSmall(image1, 10), alphaArray[2]);
        // Only thisYOffset moves this layer sideways; its x does not scale with thisXOffset.
        canvas.drawBitmap(image1, (float) 0 + thisYOffset, (int) (yBase * 1.4), null);

        image2 = makeTransparent(image2, alphaArray[1]);
        canvas.drawBitmap(image2, ((int) (thisXOffset * 0.5)) + thisYOffset,
                (int) (yBase * 1.2), null);
        // ResizeBitmapToBig with 10 adds a tenth, giving 330×220, and the result is drawn unfaded,
        // straight from the resize.
        canvas.drawBitmap(ResizeBitmapToBig(originalImage, 10), thisXOffset,
                (float) (yBase), null);

        // The right group repeats the left group's sizes and fade levels using the mirrored
        // copies.
        image3 = makeTransparent(ResizeBitmapToSmall(image3, 10), alphaArray[2]);
        canvas.drawBitmap(image3,
                ((int) (6.3 * thisXOffset)) + thisYOffset,
                (int) (yBase * 1.4), null);
        image4 = makeTransparent(image4, alphaArray[1]);
        canvas.drawBitmap(image4, ((int) (5.53 * thisXOffset)) + thisYOffset,
                (int) (yBase * 1.2), null);
        canvas.drawBitmap(ResizeBitmapToBig(image5, 10), ((int) (thisXOffset * 4.7)) + thisYOffset,
                (float) (yBase), null);

        return Image;
    }

    /**
     * Same six layers as EchoEffect21, placed so each group's enlarged copy is on the outside. For
     * a 300×200 scaled image with offset 0, the left big copy is at x 0 with echoes stepping
     * inward to 78 and 153. The right big mirrored copy is at 570, with echoes at 524 and 480.
     */
    public Bitmap EchoEffect22(Bitmap bmp, int yOffset, int alphaDif) {
        Bitmap Image = null;

        int width, height;

        height = bmp.getHeight();
        width = bmp.getWidth();

        Image = Bitmap.createBitmap(width * 2, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(Image);

        Bitmap originalImage = scaleBitmapEchoEffect(bmp, 3);

        Bitmap image1 = originalImage.copy(originalImage.getConfig(),
                originalImage.isMutable());
        Bitmap image2 = originalImage.copy(originalImage.getConfig(),
                originalImage.isMutable());
        Bitmap image3 = flip(
                originalImage.copy(originalImage.getConfig(),
                        originalImage.isMutable()), Direction.HORIZONTAL);
        Bitmap image4 = image3.copy(image3.getConfig(),
                image3.isMutable());
        Bitmap image5 = image3.copy(image3.getConfig(),
                image3.isMutable());
        int xBase = originalImage.getWidth() / 3;
        int yBase = originalImage.getHeight() / 2;

        float thisXOffset = xBase + yOffset;
        float thisYOffset = (float) (yOffset / 3.33);

        int[] alphaArray = getRangeTrans(alphaDif, 3);

        image1 = makeTransparent(ResizeBitmapToSmall(image1, 10), alphaArray[2]);
        canvas.drawBitmap(image1, ((int) (thisXOffset * 1.53)) + thisYOffset,
                (int) (1.4 * yBase), null);

        image2 = makeTransparent(image2, alphaArray[1]);
        canvas.drawBitmap(image2, ((int) (thisXOffset * 0.78)) + thisYOffset,
                (int) (1.2 * yBase), null);

        canvas.drawBitmap(ResizeBitmapToBig(originalImage, 10), 0,
                (float) (yBase), null);

        image3 = makeTransparent(ResizeBitmapToSmall(image3, 10), alphaArray[2]);
        canvas.drawBitmap(image3, ((int) (thisXOffset * 4.8)) + thisYOffset,
                (int) (1.4 * yBase), null);
        image4 = makeTransparent(image4, alphaArray[1]);
        canvas.drawBitmap(image4, ((int) (thisXOffset * 5.24)) + thisYOffset,
                (int) (1.2 * yBase), null);
        canvas.drawBitmap(ResizeBitmapToBig(image5, 10),
                ((int) (5.7 * thisXOffset)) + thisYOffset, (float) (yBase), null);

        return Image;
    }

    /**
     * Five copies that grow, brighten and rise from left to right. The faintest is enlarged by a
     * fifth, the next ones by a third, a half and two thirds, and finally the unfaded original is
     * doubled. Their tops are chosen so the bottoms land at about twice the scaled height: with a
     * 300×200 image they end at 402, 401, 401, 401 and 400.
     */
    public Bitmap EchoEffect23(Bitmap bmp, int yOffset, int alphaDif) {

        Bitmap Image = null;

        int width, height;

        height = bmp.getHeight();
        width = bmp.getWidth();

        Image = Bitmap.createBitmap(width * 2, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(Image);

        Bitmap originalImage = scaleBitmapEchoEffect(bmp, 3);

        Bitmap image2 = originalImage.copy(originalImage.getConfig(),
                originalImage.isMutable());
        Bitmap image3 = originalImage.copy(originalImage.getConfig(),
                originalImage.isMutable());
        Bitmap image4 = originalImage.copy(originalImage.getConfig(),
                originalImage.isMutable());
        Bitmap image5 = originalImage.copy(originalImage.getConfig(),
                originalImage.isMutable());
        int xBase = originalImage.getWidth() / 2;
        int yBase = originalImage.getHeight() / 2;

        float thisXOffset = xBase + yOffset;
        float thisYOffset = (float) (yOffset / 3.33);

        int[] alphaArray = getRangeTrans(alphaDif, 5);

        Bitmap image1 = makeTransparent(originalImage, alphaArray[4]);
        // Fading happens before resizing, so the scaled result keeps the same partial alpha; z = 5
        // turns 300×200 into 360×240.
        image1 = ResizeBitmapToBig(image1, 5);
        canvas.drawBitmap(image1, (float) 0, (int) (1.62 * yBase), null);

        image2 = makeTransparent(image2, alphaArray[3]);
        image2 = ResizeBitmapToBig(image2, 3);
        canvas.drawBitmap(image2, ((int) (0.4 * thisXOffset)) + thisYOffset,
                (int) (1.35 * yBase), null);

        image3 = makeTransparent(image3, alphaArray[2]);
        image3 = ResizeBitmapToBig(image3, 2);
        canvas.drawBitmap(image3, ((int) (0.84 * thisXOffset)) + thisYOffset,
                (int) (1.01 * yBase), null);

        image4 = makeTransparent(image4, alphaArray[1]);
        // z is a double here, so 1.5 adds two thirds: 300 + 200 = 500 wide.
        image4 = ResizeBitmapToBig(image4, 1.5);
        canvas.drawBitmap(image4, ((int) (1.33 * thisXOffset)) + thisYOffset,
                (int) (0.68 * yBase), null);

        // z = 1 doubles the size to 600×400; with no fade and the last draw, this copy sits in
        // front.
        image5 = ResizeBitmapToBig(image5, 1);
        canvas.drawBitmap(image5, ((int) (1.88 * thisXOffset)) + thisYOffset, 0, null);

        return Image;
    }

    /**
     * Mirror of EchoEffect23. The doubled, unfaded original is painted last at the top left, and
     * copies step right while shrinking and fading. The farthest, at 3.43 × thisXOffset (514 for a
     * 300-wide scaled image), is enlarged by only a fifth. Bottoms again land near twice the
     * scaled height.
     */
    public Bitmap EchoEffect24(Bitmap bmp, int yOffset, int alphaDif) {
        Bitmap Image = null;

        int width, height;

        height = bmp.getHeight();
        width = bmp.getWidth();

        Image = Bitmap.createBitmap(width * 2, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(Image);

        Bitmap originalImage = scaleBitmapEchoEffect(bmp, 3);

        Bitmap image1 = originalImage.copy(originalImage.getConfig(),
                originalImage.isMutable());
        Bitmap image2 = originalImage.copy(originalImage.getConfig(),
                originalImage.isMutable());
        Bitmap image3 = originalImage.copy(originalImage.getConfig(),
                originalImage.isMutable());
        Bitmap image4 = originalImage.copy(originalImage.getConfig(),
                originalImage.isMutable());
        int xBase = originalImage.getWidth() / 2;
        int yBase = originalImage.getHeight() / 2;

        float thisXOffset = xBase + yOffset;
        float thisYOffset = (float) (yOffset / 3.33);

        int[] alphaArray = getRangeTrans(alphaDif, 5);

        // Farthest copy first, at the faintest level and with the smallest enlargement, so every
        // nearer copy is drawn over it.
        image4 = makeTransparent(image4, alphaArray[4]);
        image4 = ResizeBitmapToBig(image4, 5);
        canvas.drawBitmap(image4, ((int) (3.43 * thisXOffset)) + thisYOffset,
                (int) (1.62 * yBase), null);

        image3 = makeTransparent(image3, alphaArray[3]);
        image3 = ResizeBitmapToBig(image3, 3);
        canvas.drawBitmap(image3, ((int) (2.77 * thisXOffset)) + thisYOffset,
                (int) (1.35 * yBase), null);

        image2 = makeTransparent(image2, alphaArray[2]);
        image2 = ResizeBitmapToBig(image2, 2);
        canvas.drawBitmap(image2, ((int) (2.0 * thisXOffset)) + thisYOffset,
                (int) (1.02 * yBase), null);

        image1 = makeTransparent(image1, alphaArray[1]);
        image1 = ResizeBitmapToBig(image1, 1.5);
        canvas.drawBitmap(image1, ((int) (1.2 * thisXOffset)) + thisYOffset,
                (int) (0.68 * yBase), null);

        // The doubled original at (0, 0) is drawn last, so it covers the nearer copies where they
        // overlap.
        Bitmap image5 = ResizeBitmapToBig(originalImage, 1);
        canvas.drawBitmap(image5, 0, 0, null);

        return Image;
    }

    /**
     * Two rotated, unfaded copies, at 300° and 60°, with no offset or opacity parameters.
     */
    public Bitmap EchoEffect25(Bitmap bmp) {
        Bitmap Image = null;

        int width, height;

        height = bmp.getHeight();
        width = bmp.getWidth();

        // The canvas matches the input size instead of doubling it. For a 900×600 input the layers
        // come from a 300×200 image and are placed at (150, 215) and (409.5, 214).
        Image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(Image);

        Bitmap originalImage = scaleBitmapEchoEffect(bmp, 3);

        Bitmap image1 = originalImage.copy(originalImage.getConfig(),
                originalImage.isMutable());
        Bitmap image2 = originalImage.copy(originalImage.getConfig(),
                originalImage.isMutable());
        Bitmap image3 = originalImage.copy(originalImage.getConfig(),
                originalImage.isMutable());
        Bitmap image4 = originalImage.copy(originalImage.getConfig(),
                originalImage.isMutable());

        int xBase = originalImage.getWidth() / 2;
        int yBase = originalImage.getHeight() / 2;

        image1 = rotateBitmap(originalImage, 300, (float) (originalImage.getWidth() / 2),
                originalImage.getHeight());
        canvas.drawBitmap(image1, xBase, (float) (2.15 * yBase), null);

        // image3 is rebuilt from image4, a plain copy, with the pivot taken from the already
        // rotated image1's width and height.
        image3 = rotateBitmap(image4, 60, (float) (image1.getWidth() / 2),
                image1.getHeight());
        canvas.drawBitmap(image3, (float) (xBase * 2.73),
                (float) (2.14 * yBase), null);

        return Image;
    }

    // value is an opacity percentage (0-100)
    private Bitmap makeTransparent(Bitmap src, int value) {
        // The integer conversion from percentage to alpha truncates: 50 gives 127, 46 gives 117,
        // 100 gives 255. The multiply comes first, so small percentages are not lost to the
        // division.
        value = value * 255 / 100;

        // A fresh ARGB_8888 bitmap the size of src, so src is only read and the result always has
        // an alpha channel.
        Bitmap transBitmap = Bitmap.createBitmap(src.getWidth(),
                src.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(transBitmap);
        // Fills with fully transparent black, so pixels that src leaves transparent stay
        // see-through.
        canvas.drawARGB(0, 0, 0, 0);
        Paint paint = new Paint();
        // The paint alpha scales src's own per-pixel alpha as it is drawn, so areas that are
        // already transparent stay transparent.
        paint.setAlpha(value);
        canvas.drawBitmap(src, 0, 0, paint);
        return transBitmap;
    }

    // Scales both dimensions down by the same factor.
    private Bitmap scaleBitmapEchoEffect(Bitmap bitmapToScale, int size) {
        // Integer division: 900×600 with size 3 gives 300×200, and a width of 1000 gives 333. If
        // either side is smaller than size, the result is 0 and Bitmap.createScaledBitmap throws
        // IllegalArgumentException.
        int newWidth = bitmapToScale.getWidth() / size;
        int newHeight = bitmapToScale.getHeight() / size;

        // Both log lines print the same computed size at verbose level under the Pictures tag.
        Log.v("Pictures", "Width and height are " + newWidth + "--" + newHeight);


        Log.v("Pictures", "after scaling Width and height are " + newWidth + "--"
                + newHeight);

        // filter = true applies bilinear filtering, which smooths the downscaled copy.
        return Bitmap.createScaledBitmap(bitmapToScale, newWidth, newHeight,
                true);
    }


    // Shrinks each dimension by 1/x of its size.
    private Bitmap ResizeBitmapToSmall(Bitmap bitmapToScale, int x) {

        // Keeps (x - 1)/x of each side, truncating the subtracted part first: x = 3 turns a height
        // of 200 into 200 - 66 = 134, and x = 10 turns a width of 300 into 270. x = 1 leaves 0,
        // which createScaledBitmap rejects, and x = 0 divides by zero.
        int newWidth = bitmapToScale.getWidth() - (bitmapToScale.getWidth() / x);
        int newHeight = bitmapToScale.getHeight() - (bitmapToScale.getHeight() / x);

        return Bitmap.createScaledBitmap(bitmapToScale, newWidth, newHeight,
                true);
    }

    // Grows each dimension by 1/z of its size.
    private Bitmap ResizeBitmapToBig(Bitmap bitmapToScale, double z) {

        // The division is done in double because z is a double, then the sum is truncated: z = 3
        // turns 200 into (int) 266.67 = 266, and z = 1 doubles. A smaller z gives a larger result.
        int newWidth = (int) (bitmapToScale.getWidth() + (bitmapToScale.getWidth() / z));
        int newHeight = (int) (bitmapToScale.getHeight() + (bitmapToScale.getHeight() / z));
        return Bitmap.createScaledBitmap(bitmapToScale, newWidth, newHeight,
                true);
    }

    /**
     * Mirrors src by building a new bitmap through a scaling matrix with -1 on one axis: x for
     * HORIZONTAL, y for VERTICAL. A null type matches neither branch, so src comes back unchanged.
     */
    private static Bitmap flip(Bitmap src, Direction type) {

        Matrix matrix = new Matrix();
        if (type == Direction.VERTICAL) {
            matrix.preScale(1.0f, -1.0f);
        } else if (type == Direction.HORIZONTAL) {
            matrix.preScale(-1.0f, 1.0f);
        } else {
            return src;
        }

        // The mirrored pixels come back as a new bitmap assigned over the local src, smoothed
        // because filter is true; the caller's reference is not touched.
        src = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(),
                matrix, true);

        return src;
    }

    /**
     * Returns source rotated by angle degrees around (px, py), built by Bitmap.createBitmap
     * applying a rotation matrix to the whole source with filtering on. Positive angles turn
     * clockwise on screen.
     */
    public Bitmap rotateBitmap(Bitmap source, float angle, float px, float py) {
        int width = source.getWidth();
        int height = source.getHeight();
        Matrix matrix = new Matrix();

        matrix.preRotate(angle, px, py);

        Bitmap rotatedBitmap = Bitmap.createBitmap(source, 0, 0, width, height,
                matrix, true);

        new Canvas(rotatedBitmap);

        return rotatedBitmap;
    }


    // Opacity levels starting at 100 and dropping by equal steps for each further bitmap.
    public int[] getRangeTrans(int transparency, int bmSize) {
        int[] rangeTrans = new int[bmSize];
        int temp = 0;
        /* If input is 100 then no effect should be there */
        if (transparency == 100) {
            // At 100 every layer is opaque and the step formula is skipped, which also keeps a
            // bmSize of 1 from dividing by zero in this case.
            for (int i = 0; i < rangeTrans.length; i++) {
                rangeTrans[i] = 100;
            }
            return rangeTrans;
        }
        // Integer division, so the last level can stay above transparency: 40 over 10 layers gives
        // a step of 6 and a last level of 46, while 40 over 5 layers gives a step of 15 and ends
        // exactly at 40. A bmSize of 1 with any other transparency divides by zero. A transparency
        // above 100 gives a negative step, so the levels rise past 100.
        temp = (100 - transparency) / (bmSize - 1);
        // The first layer is always fully opaque; the loop then fills each later slot from the one
        // before it.
        rangeTrans[0] = 100;
        for (int i = 1; i < rangeTrans.length; i++)
            rangeTrans[i] = rangeTrans[i - 1] - temp;
        return rangeTrans;
    }
}
