/*
 * Blurs a bitmap by copying its pixels into an int array and averaging each row through boxBlur
 * into a scratch array. It then averages each column of that scratch array back into the first
 * array and writes the result to the bitmap. A null source or a radius below 1 comes back
 * untouched.
 */
package org.calderel.teleri.ui.utils.glide;

import android.graphics.Bitmap;

/**
 * 图片模糊：横竖各做一次半径为 radius 的均值模糊
 */
public class FastBlur {

    public static Bitmap blur(Bitmap source, int radius, boolean canReuseInBitmap) {
        if (source == null || radius < 1) return source;
        // Only a mutable source may be blurred in place; otherwise a mutable ARGB_8888 copy is
        // made and the caller's bitmap stays unchanged.
        Bitmap bitmap = canReuseInBitmap && source.isMutable() ? source : source.copy(Bitmap.Config.ARGB_8888, true);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        boxBlur(pixels, tmp, w, h, radius, true);
        // The column pass must read tmp, the row pass output; feeding it pixels again would blur
        // in one direction only.
        boxBlur(tmp, pixels, w, h, radius, false);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /** horizontal 为 true 时按行，否则按列 */
    public static void boxBlur(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < len; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the edges, so fewer pixels are averaged there: with r =
                // 2 at i = 0, only k = 0..2 count and n is 3.
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
                    int p = horizontal ? in[line * w + k] : in[k * w + line];
                    // The unsigned shift keeps alpha in 0..255; a signed shift would make opaque
                    // pixels negative.
                    a += p >>> 24;
                    red += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                // Each channel mean is truncated by integer division and stays within 0..255, so
                // no channel spills into its neighbour.
                int v = ((a / n) << 24) | ((red / n) << 16) | ((g / n) << 8) | (b / n);
                if (horizontal) out[line * w + i] = v;
                else out[i * w + line] = v;
            }
        }
    }
}
