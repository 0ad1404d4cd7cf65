/*
 * Applies the editor's pixel effects. The six script effects share run, which sets the kernel's
 * var 0, runs it from in to out and copies out into the bitmap, so the bitmap must match the
 * allocations' size. Round corners writes into the caller's bitmap, while LUT, frame and
 * orientation return new bitmaps.
 */
package effects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import androidx.renderscript.Allocation;
import androidx.renderscript.ScriptC;

import scripts.BrightnessScript;
import scripts.ContrastFilter;
import scripts.ContrastScript;
import scripts.ExposureScript;
import scripts.GlowScript;
import scripts.SaturationFilter;

/** The editor's image effects. The script ones read `in` and write the result into `bitmap`. */
public final class FilterEffects {

    /**
     * The var must be set before forEachRoot, because the kernel reads it for every pixel.
     */
    private static void run(ScriptC script, Allocation in, Allocation out, Bitmap bitmap, float value) {
        script.setVar(0, value);
        script.forEachRoot(in, out);
        out.copyTo(bitmap);
    }

    public static void applyExposure(BrightnessScript s, Allocation in, Allocation out, Bitmap bitmap, float value) {
        run(s, in, out, bitmap, value);
    }

    public static void applyContrast(ContrastFilter s, Allocation in, Allocation out, Bitmap bitmap, float value) {
        run(s, in, out, bitmap, value);
    }

    public static void applySaturation(SaturationFilter s, Allocation in, Allocation out, Bitmap bitmap, float value) {
        run(s, in, out, bitmap, value);
    }

    public static void applyWarmth(ExposureScript s, Allocation in, Allocation out, Bitmap bitmap, float value) {
        run(s, in, out, bitmap, value);
    }

    public static void applyPixelate(GlowScript s, Allocation in, Allocation out, Bitmap bitmap, float value) {
        run(s, in, out, bitmap, value);
    }

    public static void applyVignette(ContrastScript s, Allocation in, Allocation out, Bitmap bitmap, float value) {
        run(s, in, out, bitmap, value);
    }

    /** Clears the pixels outside a quarter circle of the given radius in each corner. */
    public static void applyRoundCorners(Bitmap bitmap, int[] pixels, int width, int height, int radius) {
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // dx is how far x lies past its side's corner square. With width 20 and radius 6
                // it is 5 at x = 1 and -3 at x = 10, so only corner pixels are tested. Inside a
                // corner, dx = dy = 4 gives 32 and is kept, while 5, 5 gives 50 and is cleared.
                int dx = Math.max(radius - x, x - (width - 1 - radius));
                int dy = Math.max(radius - y, y - (height - 1 - radius));
                if (dx > 0 && dy > 0 && dx * dx + dy * dy > radius * radius) {
                    pixels[y * width + x] = 0;
                }
            }
        }
        // pixels must hold width x height values, and it is written back whole.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    /**
     * A LUT is a 16x16x16 colour cube in a 256x16 image: for the input levels r, g, b (each channel
     * 0..255 rounded to 0..15) the output colour is at x = b * 16 + r, y = g.
     */
    public static Bitmap applyLut(Context context, Bitmap bitmap, int lutResId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Keeps the LUT at 256x16 rather than density-scaled, as the 4096-entry read needs.
        options.inScaled = false;
        int[] lut = new int[4096];
        BitmapFactory.decodeResource(context.getResources(), lutResId, options).getPixels(lut, 0, 256, 0, 0, 256, 16);
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] p = new int[w * h];
        bitmap.getPixels(p, 0, w, 0, 0, w, h);
        for (int i = 0; i < p.length; i++) {
            int c = p[i];
            // The index is g x 256 + b x 16 + r, and the input alpha is kept. Mid grey 0x808080
            // has every level at 8 and reads entry 2184.
            p[i] = c & 0xFF000000 | lut[level(c >> 8) * 256 + level(c) * 16 + level(c >> 16)] & 0xFFFFFF;
        }
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(p, 0, w, 0, 0, w, h);
        return result;
    }

    private static int level(int c) {
        // Rounds 0..255 to the nearest of 0..15: 255 gives 15 and 128 gives 8.
        return ((c & 255) * 15 + 127) / 255;
    }

    /** Draws the frame stretched over a copy of the bitmap. */
    public static Bitmap applyFrame(Context context, Bitmap bitmap, Bitmap frame) {
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        // A null source rectangle takes the whole frame, and the filter flag smooths the stretch.
        new Canvas(result).drawBitmap(frame, null, new Rect(0, 0, result.getWidth(), result.getHeight()),
                new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }

    /** 1 flips horizontally, 2 vertically, 3 rotates left, 4 right. */
    public static Bitmap applyOrientation(Context context, Bitmap bitmap, int orientation) {
        Matrix m = new Matrix();
        if (orientation == 1) {
            m.postScale(-1, 1);
        } else if (orientation == 2) {
            m.postScale(1, -1);
        } else {
            // Any code other than 1 and 2 rotates: -90 for 3 and 90 otherwise. A rotated result
            // swaps width and height.
            m.postRotate(orientation == 3 ? -90 : 90);
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
    }
}
