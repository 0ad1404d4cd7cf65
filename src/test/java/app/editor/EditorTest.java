/*
 * Robolectric tests of the photo editor: hidden tools, each adjustment's preview, cancel and
 * apply, filters, frames, orientation, JPEG saving, the kernels on a tiny image, and the
 * full-resolution filter task. Background work is waited for with await, which idles the main
 * looper between short sleeps. After each apply, the full-resolution image is compared with the
 * preview.
 */
package app.editor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;

import androidx.renderscript.Allocation;
import androidx.renderscript.RSIllegalArgumentException;
import androidx.renderscript.RenderScript;
import androidx.renderscript.ScriptIntrinsicBlur;

import com.anime.piceditor.R;
import com.dsphotoeditor.sdk.activity.DsPhotoEditorActivity;

import app.filtertask.FilterTask;
import effects.FilterEffects;
import scripts.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    DsPhotoEditorActivity a;

    static void idle() {
        // Runs every task queued on the paused main looper, so posted UI updates land before the
        // next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void await(BooleanSupplier done) throws Exception {
        // Polls at most 500 times with 10 ms sleeps, about five seconds, then idles once more and
        // fails if the condition still does not hold.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(10);
        }
        idle();
        assertTrue(done.getAsBoolean());
    }

    static Bitmap image(int w, int h) {
        int[] p = new int[w * h];
        for (int i = 0; i < p.length; i++) {
            int x = i % w, y = i / w;
            // Red follows a sine across x and green a cosine down y, both within 28..228, while
            // blue ramps with x + y and stays below 255, so every effect finds varied colours.
            p[i] = 0xFF000000 | (int) (128 + 100 * Math.sin(x / 15.0)) << 16 | (int) (128 + 100 * Math.cos(y / 12.0)) << 8 | (x + y) * 255 / (w + h);
        }
        return Bitmap.createBitmap(p, w, h, Bitmap.Config.ARGB_8888);
    }

    DsPhotoEditorActivity open(Bitmap img, int[] hide) throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), DsPhotoEditorActivity.class)
                .putExtra("ds_photo_editor_output_directory", "out").putExtra("ds_photo_editor_tools_to_hide", hide);
        if (img != null) {
            File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "in.png");
            try (FileOutputStream o = new FileOutputStream(f)) {
                img.compress(Bitmap.CompressFormat.PNG, 100, o);
            }
            i.setData(Uri.fromFile(f));
        }
        a = Robolectric.buildActivity(DsPhotoEditorActivity.class, i).setup().get();
        idle();
        return a;
    }

    Bitmap shown() {
        // Reads the bitmap the main image view currently holds; reference comparisons on it detect
        // a new preview.
        return ((BitmapDrawable) a.dsMainImageView.getDrawable()).getBitmap();
    }

    void click(int id) {
        a.findViewById(id).performClick();
        idle();
    }

    static double diff(Bitmap x, Bitmap y) {
        // Computes the mean absolute difference over all four channels, in 0..255. y is read with
        // x's size, so both bitmaps must be the same size.
        int n = x.getWidth() * x.getHeight();
        int[] p = new int[n], q = new int[n];
        x.getPixels(p, 0, x.getWidth(), 0, 0, x.getWidth(), x.getHeight());
        y.getPixels(q, 0, x.getWidth(), 0, 0, x.getWidth(), x.getHeight());
        long s = 0;
        for (int i = 0; i < n; i++) {
            for (int k = 0; k < 32; k += 8) {
                s += Math.abs((p[i] >>> k & 255) - (q[i] >>> k & 255));
            }
        }
        return s / (4.0 * n);
    }

    /** Apply; the full-resolution image, scaled to the preview, then matches the preview. */
    void applyAndCheck(Bitmap before) throws Exception {
        Bitmap after = shown();
        double changed = diff(before, after);
        // The preview must change by more than 0.5 on average, so the later check cannot pass on
        // an unchanged image.
        assertTrue(changed > 0.5);
        click(R.id.ds_photo_editor_apply);
        // The apply is finished once the loading view is gone.
        await(() -> a.findViewById(R.id.ds_photo_editor_loading).getVisibility() == View.GONE);
        assertNotNull(a.findViewById(R.id.ds_photo_editor_main_bottom_bar_scroll_view));
        assertTrue(diff(Bitmap.createScaledBitmap(a.getHdBitmap(), after.getWidth(), after.getHeight(), true), after) < changed / 3);
    }

    @Test
    public void opensWithToolsInOrderAndHidesAsked() throws Exception {
        // Hides indices 1 and 14, frame and text, of the fifteen tools.
        open(image(64, 48), new int[]{1, 14});
        ViewGroup bar = a.findViewById(R.id.ds_photo_editor_main_bottom_bar_button_container);
        String[] ids = "filters frame round_corner exposure contrast vignette crop orientation saturation sharpness warmth pixelate draw sticker text".split(" ");
        assertEquals(15, bar.getChildCount());
        for (int i = 0; i < 15; i++) {
            assertEquals(a.getResources().getIdentifier("ds_photo_editor_btn_" + ids[i], "id", a.getPackageName()), bar.getChildAt(i).getId());
            assertEquals(i == 1 || i == 14 ? View.GONE : View.VISIBLE, bar.getChildAt(i).getVisibility());
        }
        assertEquals(64, shown().getWidth());

        open(null, null);
        assertTrue(a.isFinishing());
        assertEquals(a.getString(R.string.ds_photo_editor_error_unknown), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void adjustmentPanelsPreviewApplyAndCancel() throws Exception {
        open(image(640, 400), null);
        // Each pair is a tool button and a seek-bar position; sharpness appears twice to try a low
        // and a high value.
        int[][] cases = {{R.id.ds_photo_editor_btn_exposure, 160}, {R.id.ds_photo_editor_btn_contrast, 280},
                {R.id.ds_photo_editor_btn_saturation, 180}, {R.id.ds_photo_editor_btn_warmth, 180},
                {R.id.ds_photo_editor_btn_round_corner, 40}, {R.id.ds_photo_editor_btn_pixelate, 10},
                {R.id.ds_photo_editor_btn_sharpness, 5}, {R.id.ds_photo_editor_btn_sharpness, 27},
                {R.id.ds_photo_editor_btn_vignette, 190}};
        for (int c = 0; c < cases.length; c++) {
            // Exposure and contrast first take a pass 0 that dismisses the change, by Cancel for
            // exposure and Back for contrast, and then pass 1 applies. Every other case only
            // applies.
            for (int pass = c < 2 ? 0 : 1; pass < 2; pass++) {
                click(cases[c][0]);
                Bitmap before = shown();
                SeekBar bar = a.findViewById(R.id.ds_photo_editor_seekbar);
                // setProgress fires no touch callbacks, so the next line sends the end of a drag
                // to the fragment directly to start the preview.
                bar.setProgress(cases[c][1]);
                ((AdjustFragment) a.getFragmentManager().findFragmentById(R.id.ds_photo_editor_bottom_bar_fragment_container)).onStopTrackingTouch(bar);
                // The preview is replaced by a new bitmap, so a reference check is enough to see
                // it arrive.
                await(() -> shown() != before);
                if (pass == 1) {
                    applyAndCheck(before);
                } else {
                    if (c == 0) {
                        click(R.id.ds_photo_editor_cancel);
                    } else {
                        a.onBackPressed();
                        idle();
                    }
                    // Dismissing must put back the very same bitmap that was shown before.
                    assertSame(before, shown());
                    assertNotNull(a.findViewById(R.id.ds_photo_editor_main_bottom_bar_scroll_view));
                }
            }
        }
    }

    @Test
    public void filtersFramesAndOrientation() throws Exception {
        open(image(640, 400), null);
        click(R.id.ds_photo_editor_btn_filters);
        ViewGroup luts = a.findViewById(R.id.fragment_ds_photo_editor_filters_button_container);
        // Waits for the fortieth filter button's thumbnail before choosing a filter.
        await(() -> ((ImageButton) luts.getChildAt(39)).getDrawable() != null);
        Bitmap before = shown();
        click(R.id.ds_photo_editor_btn_filter_lut_5);
        await(() -> shown() != before);
        applyAndCheck(before);

        click(R.id.ds_photo_editor_btn_frame);
        Bitmap plain = shown();
        ((ViewGroup) a.findViewById(R.id.ds_photo_editor_frames_container)).getChildAt(2).performClick();
        await(() -> shown() != plain);
        Bitmap frame = BitmapFactory.decodeResource(a.getResources(), R.drawable.ds_frame_landscape_3);
        // One frame pixel must appear at the preview point it is stretched onto.
        assertEquals(frame.getPixel(0, 15), shown().getPixel(0, 100));
        applyAndCheck(plain);

        click(R.id.ds_photo_editor_btn_orientation);
        Bitmap wide = shown(), hd = a.getHdBitmap();
        click(R.id.ds_photo_editor_btn_rotate_right);
        await(() -> shown() != wide);
        // A right rotation brings the preview's pixel (0, 199) to the top-left.
        assertEquals(wide.getPixel(0, 199), shown().getPixel(0, 0));
        click(R.id.ds_photo_editor_apply);
        // The 640x400 full image is 400 wide after the rotation, and its old bottom-left pixel is
        // now at the origin.
        assertEquals(400, a.getHdBitmap().getWidth());
        assertEquals(hd.getPixel(0, 399), a.getHdBitmap().getPixel(0, 0));
    }

    @Test
    public void applySavesJpegAndCancelCancels() throws Exception {
        open(image(64, 48), null);
        click(R.id.ds_photo_editor_apply);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        File f = new File(shadowOf(a).getResultIntent().getData().getPath());
        // The file goes into the directory named by the output-directory extra.
        assertEquals("out", f.getParentFile().getName());
        BitmapFactory.Options o = new BitmapFactory.Options();
        try (FileInputStream in = new FileInputStream(f)) {
            BitmapFactory.decodeStream(in, null, o);
        }
        // Decoding fills the options' mime type and width, which show a JPEG at the original
        // 64-pixel width.
        assertEquals("image/jpeg", o.outMimeType);
        assertEquals(64, o.outWidth);

        open(image(64, 48), null);
        click(R.id.ds_photo_editor_cancel);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
    }

    interface Fx {
        void run(RenderScript rs, Allocation in, Allocation out, Bitmap b);
    }

    /** Runs an effect on an 8x8 image whose pixel (x, y) is rgb(30x, 30y, 128); returns the result. */
    static Bitmap fx(Fx f) {
        int[] p = new int[64];
        for (int i = 0; i < 64; i++) {
            p[i] = 0xFF000080 | i % 8 * 30 << 16 | i / 8 * 30 << 8;
        }
        // copy makes the bitmap mutable so copyTo can write the result into it.
        Bitmap b = Bitmap.createBitmap(p, 8, 8, Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, true);
        RenderScript rs = RenderScript.create(RuntimeEnvironment.getApplication());
        Allocation in = Allocation.createFromBitmap(rs, b);
        f.run(rs, in, Allocation.createTyped(rs, in.getType()), b);
        return b;
    }

    static int ch(Bitmap b, int x, int y, int shift) {
        return b.getPixel(x, y) >> shift & 255;
    }

    @Test
    public void kernelsMovePixelsTheRightWay() {
        Bitmap b = fx((rs, i, o, bm) -> FilterEffects.applyExposure(new BrightnessScript(rs), i, o, bm, 50));
        // Exposure 50 scales by about 1.41, so at (2, 2) red and green rise from 60 to about 85
        // and blue from 128 to about 181.
        assertTrue(ch(b, 2, 2, 16) > 60 && ch(b, 2, 2, 8) > 60 && ch(b, 2, 2, 0) > 128);
        b = fx((rs, i, o, bm) -> FilterEffects.applyContrast(new ContrastFilter(rs), i, o, bm, 90));
        // Contrast 90 doubles the distance from 128: red 30 at (1, 1) drops below 30, and red 210
        // at (7, 7) goes past 210.
        assertTrue(ch(b, 1, 1, 16) < 30 && ch(b, 7, 7, 16) > 210);
        b = fx((rs, i, o, bm) -> FilterEffects.applySaturation(new SaturationFilter(rs), i, o, bm, -100));
        // Saturation -100 sets the scale to 0, so every channel becomes the luma.
        assertTrue(ch(b, 7, 1, 16) == ch(b, 7, 1, 0) && ch(b, 7, 1, 8) == ch(b, 7, 1, 0));
        b = fx((rs, i, o, bm) -> FilterEffects.applyWarmth(new ExposureScript(rs), i, o, bm, 50));
        // Warmth 50 shifts by 20: red goes from 60 to 80, green stays 60, and blue goes from 128
        // to 108.
        assertTrue(ch(b, 2, 2, 16) > 60 && ch(b, 2, 2, 8) == 60 && ch(b, 2, 2, 0) < 128);
        Bitmap src = fx((rs, i, o, bm) -> { });
        b = fx((rs, i, o, bm) -> FilterEffects.applyPixelate(new GlowScript(rs), i, o, bm, 4));
        // Block size 4 maps (3, 3) to its block origin (0, 0) and (5, 6) to (4, 4).
        assertTrue(b.getPixel(3, 3) == src.getPixel(0, 0) && b.getPixel(5, 6) == src.getPixel(4, 4));
        b = fx((rs, i, o, bm) -> FilterEffects.applyVignette(new ContrastScript(rs), i, o, bm, 100));
        // With the centre at (4, 4), pixel (7, 0) has distance (9/16 + 1) / 2, about 0.78, so red
        // 210 is scaled by about 0.22, while the centre keeps its value.
        assertTrue(ch(b, 7, 0, 16) < 210 && b.getPixel(4, 4) == src.getPixel(4, 4));
        b = fx((rs, i, o, bm) -> {
            ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(rs, null);
            blur.setInput(i);
            blur.setRadius(1);
            blur.forEach(o);
            o.copyTo(bm);
            // The blur takes radii above 0 up to 25, rejecting 0 and 25.5.
            assertThrows(RSIllegalArgumentException.class, () -> blur.setRadius(0));
            assertThrows(RSIllegalArgumentException.class, () -> blur.setRadius(25.5f));
            SharpenScript sharpen = new SharpenScript(rs);
            sharpen.setVar(0, 1f);
            sharpen.setVar(1, o);
            Allocation out = Allocation.createTyped(rs, i.getType());
            sharpen.forEachRoot(i, out);
            // At (7, 7), red 210 with strength 1 becomes 2 x 210 minus the blurred red, so 225
            // means the blur gave 195 there.
            assertEquals(225, out.pixels[63] >> 16 & 255);
        });
        // bm holds the blurred, not the sharpened, image, so red and green 0 at (0, 0) have moved
        // toward their neighbours' 30.
        assertTrue(ch(b, 0, 0, 16) == 15 && ch(b, 0, 0, 8) == 15);
    }

    @Test
    public void roundCornersOrientationAndLut() {
        Bitmap b = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888), in;
        int[] p = new int[400];
        java.util.Arrays.fill(p, 0xFF336699);
        // With radius 6 on a 20x20 image, (1, 1) has dx = dy = 5 and lies past the circle, (2, 2)
        // has 4, 4 and lies inside, and (10, 0) lies outside every corner square.
        FilterEffects.applyRoundCorners(b, p, 20, 20, 6);
        assertEquals(0, b.getPixel(1, 1) | b.getPixel(19, 19) | b.getPixel(0, 19));
        assertTrue(b.getPixel(10, 10) == 0xFF336699 && b.getPixel(10, 0) == 0xFF336699 && b.getPixel(2, 2) == 0xFF336699);

        Bitmap s = Bitmap.createBitmap(new int[]{0xFF000001, 0xFF000002, 0xFF000003, 0xFF000004, 0xFF000005, 0xFF000006}, 2, 3, Bitmap.Config.ARGB_8888);
        // The 2x3 source rows are 1 2, 3 4 and 5 6. Each entry gives the expected pixels (0, 0)
        // and (1, 0) and the width, for codes 1 to 4.
        int[][] expect = {{2, 1, 2}, {5, 6, 2}, {2, 4, 3}, {5, 3, 3}};
        for (int code = 1; code <= 4; code++) {
            Bitmap r = FilterEffects.applyOrientation(null, s, code);
            int[] e = expect[code - 1];
            assertEquals(e[2], r.getWidth());
            assertEquals(0xFF000000 | e[0], r.getPixel(0, 0));
            assertEquals(0xFF000000 | e[1], r.getPixel(1, 0));
        }

        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inScaled = false;
        Bitmap lut = BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), R.drawable.ds_lut_7, o);
        in = Bitmap.createBitmap(new int[]{0xFFFF0088}, 1, 1, Bitmap.Config.ARGB_8888);
        // r 255 -> level 15, g 0 -> 0, b 136 -> 8: x = 8 * 16 + 15, y = 0
        assertEquals(lut.getPixel(143, 0), FilterEffects.applyLut(RuntimeEnvironment.getApplication(), in, R.drawable.ds_lut_7).getPixel(0, 0));
        // Makes sure the LUT entry differs from the input, so a pass-through could not satisfy the
        // check above.
        assertNotEquals(0xFFFF0088, lut.getPixel(143, 0));
    }

    @Test
    public void filterTaskScalesPreviewValuesToFullResolution() throws Exception {
        open(image(640, 400), null);
        Bitmap hd = a.getHdBitmap().copy(Bitmap.Config.ARGB_8888, false);
        // The checks below expect full-resolution blocks of 20 pixels: (19, 0) takes (0, 0), and
        // (39, 0) takes (20, 0).
        a.seekBarValue = 10;
        new FilterTask(a, -1, -1, 10).execute(11);
        await(() -> a.getHdBitmap().getPixel(19, 0) == hd.getPixel(0, 0));
        assertEquals(hd.getPixel(20, 0), a.getHdBitmap().getPixel(39, 0));
        new FilterTask(a, -1, -1, 30).execute(2);
        // Waits for the full image's pixel (15, 15) to become fully transparent.
        await(() -> a.getHdBitmap().getPixel(15, 15) == 0);
    }
}
