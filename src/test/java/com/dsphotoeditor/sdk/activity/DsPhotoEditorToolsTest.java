/*
 * Robolectric tests that open DsPhotoEditorActivity on a white 400x200 image with black side bands
 * and run each of its four tools. tool clicks a bottom-bar button and builds the tool activity
 * from the intent the editor recorded. touch maps bitmap coordinates to screen coordinates through
 * the tool view's image matrix, and close presses Done or Cancel and passes the result code back.
 * Each test then reads the editor's full-size bitmap, where the white middle makes red marks easy
 * to count and the bands show what a crop kept.
 */
package com.dsphotoeditor.sdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.anime.piceditor.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DsPhotoEditorToolsTest {

    private DsPhotoEditorActivity editor;
    /**
     * The last tool intent; close needs it to route the tool's result back to the editor.
     */
    private Intent started;

    // Opens the editor on a white 400x200 image with black bands at x < 100 and x >= 300
    @Before
    public void openEditor() throws Exception {
        Bitmap b = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.WHITE);
        Canvas c = new Canvas(b);
        // A default Paint fills in opaque black, so the bands are black and columns 100..299 stay
        // white.
        c.drawRect(0, 0, 100, 200, new Paint());
        c.drawRect(300, 0, 400, 200, new Paint());
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "in.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The output-directory extra is required, as it is for the editor intents that home and
        // the result screen build.
        editor = Robolectric.buildActivity(DsPhotoEditorActivity.class, new Intent().setData(Uri.fromFile(f))
                .putExtra("ds_photo_editor_output_directory", "out")).setup().get();
        // Lets the editor's posted image loading finish before a test starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Clicks the bottom bar button and starts the tool activity it asked for
    private <T extends Activity> T tool(int button, Class<T> cls) {
        editor.findViewById(button).performClick();
        started = shadowOf(editor).getNextStartedActivityForResult().intent;
        // Robolectric does not launch started activities, so the tool is built from the editor's
        // intent, extras included.
        T tool = Robolectric.buildActivity(cls, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return tool;
    }

    // Clicks Done or Cancel, hands the tool's result to the editor and returns the editor's image
    private Bitmap close(Activity tool, int button, int code) {
        tool.findViewById(button).performClick();
        assertTrue(tool.isFinishing());
        // Done must finish with RESULT_OK and Cancel with RESULT_CANCELED.
        assertEquals(code, shadowOf(tool).getResultCode());
        // Passes null data, so the editor must apply the edit on the result code alone.
        shadowOf(editor).receiveResult(started, code, null);
        shadowOf(Looper.getMainLooper()).idle();
        return editor.getHdBitmap();
    }

    // Touches the tool's image view where the bitmap point (x, y) is shown
    private static void touch(Activity tool, float x, float y, int... actions) {
        ImageView v = tool.findViewById(R.id.ds_photo_editor_tool_image);
        float[] p = {x, y};
        // Turns bitmap coordinates into view coordinates; with a matrix that scales by 2, the
        // bitmap point (150, 100) becomes (300, 200) on the view.
        v.getImageMatrix().mapPoints(p);
        for (int a : actions) {
            // All actions of one call land on the same point with time 0.
            v.dispatchTouchEvent(MotionEvent.obtain(0, 0, a, p[0], p[1], 0));
        }
    }

    // Red pixels in columns 100..299 of rows top..bottom-1
    private static int reds(Bitmap b, int top, int bottom) {
        int n = 0;
        for (int y = top; y < bottom; y++) {
            for (int x = 100; x < 300; x++) {
                int c = b.getPixel(x, y);
                n += Color.red(c) > 180 && Color.green(c) < 90 ? 1 : 0;
            }
        }
        return n;
    }

    @Test
    public void cropKeepsTheMiddleAtTheChosenRatio() {
        DsPhotoEditorCropActivity crop = tool(R.id.ds_photo_editor_btn_crop, DsPhotoEditorCropActivity.class);
        ((ViewGroup) crop.findViewById(R.id.ds_photo_editor_crop_ratios)).getChildAt(0).performClick();
        Bitmap hd = close(crop, R.id.ds_photo_editor_tool_done, Activity.RESULT_OK);
        // A centred 200x200 square of the 400-wide image spans x 100..299, all white, so white
        // corners show both black bands were cut.
        assertEquals(200, hd.getWidth());
        assertEquals(200, hd.getHeight());
        assertEquals(Color.WHITE, hd.getPixel(0, 0));
        assertEquals(Color.WHITE, hd.getPixel(199, 199));
        // The preview must take the same square shape.
        assertEquals(editor.getPreview().getWidth(), editor.getPreview().getHeight());
    }

    @Test
    public void drawPaintsWhereTheFingerWent() {
        DsPhotoEditorDrawActivity draw = tool(R.id.ds_photo_editor_btn_draw, DsPhotoEditorDrawActivity.class);
        // A horizontal stroke from (150, 100) to (250, 100) in bitmap coordinates.
        touch(draw, 150, 100, MotionEvent.ACTION_DOWN);
        touch(draw, 250, 100, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP);
        Bitmap hd = close(draw, R.id.ds_photo_editor_tool_done, Activity.RESULT_OK);
        // The stroke's midpoint is red, so the default brush paints red.
        assertTrue(Color.red(hd.getPixel(200, 100)) > 180 && Color.green(hd.getPixel(200, 100)) < 90);
        // No red more than 10 rows from the stroke, which limits its thickness.
        assertEquals(0, reds(hd, 0, 90) + reds(hd, 110, 200));
    }

    @Test
    public void stickerIsPlacedWhereTouched() {
        DsPhotoEditorStickerActivity sticker = tool(R.id.ds_photo_editor_btn_sticker, DsPhotoEditorStickerActivity.class);
        ((ViewGroup) sticker.findViewById(R.id.ds_photo_editor_sticker_list)).getChildAt(0).performClick();
        touch(sticker, 250, 60, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
        Bitmap hd = close(sticker, R.id.ds_photo_editor_tool_done, Activity.RESULT_OK);
        // The touched point takes exactly the sticker's colour, rgb(230, 30, 30).
        assertEquals(Color.rgb(230, 30, 30), hd.getPixel(250, 60));
        assertEquals(0, reds(hd, 90, 200));
    }

    @Test
    public void textIsDrawnWhereTouchedAndEmptyTextAddsNothing() {
        Bitmap before = editor.getHdBitmap();
        DsPhotoEditorTextActivity text = tool(R.id.ds_photo_editor_btn_text, DsPhotoEditorTextActivity.class);
        // With the input still empty, Done must leave the image unchanged.
        touch(text, 200, 60, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
        assertTrue(close(text, R.id.ds_photo_editor_tool_done, Activity.RESULT_OK).sameAs(before));
        text = tool(R.id.ds_photo_editor_btn_text, DsPhotoEditorTextActivity.class);
        ((EditText) text.findViewById(R.id.ds_photo_editor_text_input)).setText("WWW");
        touch(text, 200, 60, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
        Bitmap hd = close(text, R.id.ds_photo_editor_tool_done, Activity.RESULT_OK);
        // Text placed at y = 60 must stay within rows 40..74.
        assertTrue(reds(hd, 40, 75) > 0);
        assertEquals(0, reds(hd, 0, 40) + reds(hd, 75, 200));
    }

    @Test
    public void cancelLeavesTheImage() {
        Bitmap before = editor.getHdBitmap();
        int[] buttons = {R.id.ds_photo_editor_btn_crop, R.id.ds_photo_editor_btn_draw,
                R.id.ds_photo_editor_btn_sticker, R.id.ds_photo_editor_btn_text};
        Class<?>[] tools = {DsPhotoEditorCropActivity.class, DsPhotoEditorDrawActivity.class,
                DsPhotoEditorStickerActivity.class, DsPhotoEditorTextActivity.class};
        // The same stroke is tried on every tool, and Cancel must leave the image identical each
        // time.
        for (int i = 0; i < 4; i++) {
            Activity t = tool(buttons[i], tools[i].asSubclass(Activity.class));
            touch(t, 150, 100, MotionEvent.ACTION_DOWN);
            touch(t, 250, 100, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP);
            assertTrue(close(t, R.id.ds_photo_editor_tool_cancel, Activity.RESULT_CANCELED).sameAs(before));
        }
    }
}
