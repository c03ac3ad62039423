/* Stand-in for the photofilters library's native part (libNativeImageProcessor), which is not
 * served here: the pixel work of com.zomato.photofilters.imageprocessors.Filter. */
#include <jni.h>

static int clamp255(float v) {
    return v < 0 ? 0 : (v > 255 ? 255 : (int) (v + 0.5f));
}

/* pixels: ARGB ints. matrix: 4x5 row-major colour matrix or NULL. vignette: 0..1, how much the
 * corners darken (falling off with the square of the distance from the centre). */
JNIEXPORT void JNICALL
Java_com_zomato_photofilters_imageprocessors_Filter_nativeApply(JNIEnv *env, jclass cls,
        jintArray pixelArray, jint width, jint height, jfloatArray matrixArray, jfloat vignette) {
    jint *pixels = (*env)->GetIntArrayElements(env, pixelArray, NULL);
    jfloat *m = matrixArray ? (*env)->GetFloatArrayElements(env, matrixArray, NULL) : NULL;
    float cx = (width - 1) / 2.0f, cy = (height - 1) / 2.0f;
    float maxd2 = cx * cx + cy * cy;
    if (maxd2 <= 0) maxd2 = 1;
    for (jint y = 0; y < height; y++) {
        for (jint x = 0; x < width; x++) {
            unsigned int p = (unsigned int) pixels[y * width + x];
            float a = (p >> 24) & 0xff, r = (p >> 16) & 0xff, g = (p >> 8) & 0xff, b = p & 0xff;
            float nr = r, ng = g, nb = b;
            if (m) {
                nr = m[0] * r + m[1] * g + m[2] * b + m[3] * a + m[4];
                ng = m[5] * r + m[6] * g + m[7] * b + m[8] * a + m[9];
                nb = m[10] * r + m[11] * g + m[12] * b + m[13] * a + m[14];
                a = m[15] * r + m[16] * g + m[17] * b + m[18] * a + m[19];
            }
            if (vignette > 0) {
                float dx = x - cx, dy = y - cy;
                float f = 1.0f - vignette * (dx * dx + dy * dy) / maxd2;
                nr *= f; ng *= f; nb *= f;
            }
            pixels[y * width + x] = (jint) (((unsigned int) clamp255(a) << 24)
                    | ((unsigned int) clamp255(nr) << 16) | ((unsigned int) clamp255(ng) << 8)
                    | (unsigned int) clamp255(nb));
        }
    }
    if (m) (*env)->ReleaseFloatArrayElements(env, matrixArray, m, JNI_ABORT);
    (*env)->ReleaseIntArrayElements(env, pixelArray, pixels, 0);
}
