// Stand-in for the colorbrewer library (com.manolovn:colorbrewer), which is not served here.
package com.manolovn.colorbrewer;

/**
 * A few colour palettes of its own. Each holds a handful of key colours; getColorPalette(n)
 * spreads n colours evenly along them, blending neighbouring keys.
 */
public enum ColorBrewer {
    Sunset(0xFFFFE08A, 0xFFFCA050, 0xFFE8503A, 0xFFA3195B, 0xFF3D0F5C),
    Ocean(0xFFE8F8F0, 0xFF9BDCCB, 0xFF3FA7C4, 0xFF1D5C9E, 0xFF0B2459),
    Forest(0xFFF4F7C8, 0xFFB5D66A, 0xFF5FA84A, 0xFF2A6B35, 0xFF0F3320),
    Berry(0xFFFCE4EC, 0xFFF48FB1, 0xFFD81B60, 0xFF7B1FA2, 0xFF311B92),
    Greys(0xFFFAFAFA, 0xFFBDBDBD, 0xFF757575, 0xFF424242, 0xFF141414);

    private final int[] keys;

    ColorBrewer(int... keys) {
        this.keys = keys;
    }

    /**
     * Returns colorCount opaque colours running from the first key colour to the last. One colour
     * gives the first key; zero or fewer gives an empty array.
     */
    public int[] getColorPalette(int colorCount) {
        int[] out = new int[Math.max(colorCount, 0)];
        for (int i = 0; i < out.length; i++) {
            float pos = out.length == 1 ? 0f : i * (keys.length - 1f) / (out.length - 1f);
            int k = Math.min((int) pos, keys.length - 2);
            out[i] = blend(keys[k], keys[k + 1], pos - k);
        }
        return out;
    }

    private static int blend(int a, int b, float t) {
        int r = Math.round(((a >> 16) & 255) * (1 - t) + ((b >> 16) & 255) * t);
        int g = Math.round(((a >> 8) & 255) * (1 - t) + ((b >> 8) & 255) * t);
        int bl = Math.round((a & 255) * (1 - t) + (b & 255) * t);
        return 0xFF000000 | (r << 16) | (g << 8) | bl;
    }
}
