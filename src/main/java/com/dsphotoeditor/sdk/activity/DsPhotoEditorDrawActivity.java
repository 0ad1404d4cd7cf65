package com.dsphotoeditor.sdk.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.anime.piceditor.R;

/**
 * Paints the finger's strokes onto a copy of the editor's image.
 */
public class DsPhotoEditorDrawActivity extends Activity implements View.OnClickListener, View.OnTouchListener {

    // Full-resolution image, set by BottomBarFragment
    public static Bitmap original;

    public ImageView imageView;
    public Bitmap result;
    public Canvas canvas;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // Last finger position in bitmap coordinates
    public float[] last;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ds_photo_editor_tool);
        result = original.copy(Bitmap.Config.ARGB_8888, true);
        canvas = new Canvas(result);
        paint.setColor(Color.RED);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(Math.max(result.getWidth(), result.getHeight()) / 50f);
        imageView = (ImageView) findViewById(R.id.ds_photo_editor_tool_image);
        imageView.setImageBitmap(result);
        imageView.setOnTouchListener(this);
        findViewById(R.id.ds_photo_editor_tool_cancel).setOnClickListener(this);
        findViewById(R.id.ds_photo_editor_tool_done).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ds_photo_editor_tool_done) {
            DsPhotoEditorActivity.intentResult = result;
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Map the touch from view to bitmap coordinates through the image view's matrix
        float[] p = {event.getX(), event.getY()};
        Matrix m = new Matrix();
        imageView.getImageMatrix().invert(m);
        m.mapPoints(p);
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            canvas.drawLine(last[0], last[1], p[0], p[1], paint);
            imageView.invalidate();
        }
        last = p;
        return true;
    }
}
