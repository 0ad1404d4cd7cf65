package com.dsphotoeditor.sdk.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.anime.piceditor.R;

/**
 * Places the sticker the user picks on the editor's image, centred where the finger touches.
 */
public class DsPhotoEditorStickerActivity extends Activity implements View.OnClickListener, View.OnTouchListener {

    // Full-resolution image, set by BottomBarFragment
    public static Bitmap original;

    public ImageView imageView;
    public Bitmap result, sticker;
    public Canvas canvas;
    // Sticker centre in bitmap coordinates
    public float[] point;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ds_photo_editor_sticker);
        result = original.copy(Bitmap.Config.ARGB_8888, true);
        canvas = new Canvas(result);
        point = new float[] {result.getWidth() / 2f, result.getHeight() / 2f};
        imageView = (ImageView) findViewById(R.id.ds_photo_editor_tool_image);
        imageView.setImageBitmap(result);
        imageView.setOnTouchListener(this);
        findViewById(R.id.ds_photo_editor_tool_cancel).setOnClickListener(this);
        findViewById(R.id.ds_photo_editor_tool_done).setOnClickListener(this);
        ViewGroup list = (ViewGroup) findViewById(R.id.ds_photo_editor_sticker_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            list.getChildAt(i).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ds_photo_editor_tool_done) {
            DsPhotoEditorActivity.intentResult = result;
            setResult(RESULT_OK);
            finish();
        } else if (id == R.id.ds_photo_editor_tool_cancel) {
            finish();
        } else {
            // A sticker button shows the sticker itself
            sticker = ((BitmapDrawable) ((ImageView) v).getDrawable()).getBitmap();
            place();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Map the touch from view to bitmap coordinates through the image view's matrix
        point = new float[] {event.getX(), event.getY()};
        Matrix m = new Matrix();
        imageView.getImageMatrix().invert(m);
        m.mapPoints(point);
        place();
        return true;
    }

    // Redraws the image with the sticker, a quarter of the shorter side across, at the point
    public void place() {
        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        canvas.drawBitmap(original, 0, 0, null);
        if (sticker != null) {
            float r = Math.min(result.getWidth(), result.getHeight()) / 8f;
            canvas.drawBitmap(sticker, null, new RectF(point[0] - r, point[1] - r, point[0] + r, point[1] + r), null);
        }
        imageView.invalidate();
    }
}
