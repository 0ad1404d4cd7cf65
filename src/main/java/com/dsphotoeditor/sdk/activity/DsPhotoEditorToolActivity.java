package com.dsphotoeditor.sdk.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.anime.piceditor.R;

/**
 * Base of the crop, draw, sticker and text tools: shows a copy of the editor's image; Done hands it back in
 * DsPhotoEditorActivity.intentResult with RESULT_OK, Cancel finishes without it.
 */
public abstract class DsPhotoEditorToolActivity extends Activity implements View.OnClickListener {

    public ImageView imageView;
    public Bitmap result;
    public Canvas canvas;

    public void setUp(int layout, Bitmap original) {
        setContentView(layout);
        // The copy is mutable ARGB_8888, so the canvas can draw on it while original stays
        // untouched.
        result = original.copy(Bitmap.Config.ARGB_8888, true);
        canvas = new Canvas(result);
        imageView = findViewById(R.id.ds_photo_editor_tool_image);
        imageView.setImageBitmap(result);
        findViewById(R.id.ds_photo_editor_tool_cancel).setOnClickListener(this);
        findViewById(R.id.ds_photo_editor_tool_done).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ds_photo_editor_tool_done) {
            // This passes the same bitmap object back, not a copy.
            DsPhotoEditorActivity.intentResult = result;
            setResult(RESULT_OK);
            finish();
        } else if (v.getId() == R.id.ds_photo_editor_tool_cancel) {
            // Cancel sets no result, so the caller sees the Activity default, RESULT_CANCELED.
            finish();
        }
    }

    // Maps a touch from view to bitmap coordinates through the image view's matrix
    public float[] toBitmap(MotionEvent event) {
        float[] point = {event.getX(), event.getY()};
        Matrix m = new Matrix();
        // If the matrix has no inverse, invert leaves m as identity and the point comes back in
        // view coordinates.
        imageView.getImageMatrix().invert(m);
        m.mapPoints(point);
        return point;
    }
}
