package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.Tragnify;

import com.manolovn.colorbrewer.ColorBrewer;

/**
 * Gives each triangle its own colour from a ColorBrewer palette as long as there are triangles, so
 * the colours run once through the whole palette in drawing order.
 */
public class BrewerColorGenerator implements ColorGenerator {
    private final ColorBrewer colorBrewer;
    private int[] palette;
    private int index;

    public BrewerColorGenerator(ColorBrewer colorBrewer) {
        this.colorBrewer = colorBrewer;
        setCount(1);
    }

    @Override
    public void setCount(int count) {
        palette = colorBrewer.getColorPalette(Math.max(count, 1));
        index = 0;
    }

    /**
     * Asked for more colours than were counted, it starts the palette again.
     */
    @Override
    public int nextColor() {
        int color = palette[index % palette.length];
        index++;
        return color;
    }
}
