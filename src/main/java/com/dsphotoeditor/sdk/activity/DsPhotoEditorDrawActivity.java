/*
 * Freehand draw tool: touch events on the image view are mapped to bitmap coordinates and joined
 * with red, round-capped lines drawn onto result through the base class's canvas, and the view is
 * redrawn after each segment.
 */
package com.dsphotoeditor.sdk.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.anime.piceditor.R;

/**
 * Paints the finger's strokes onto a copy of the editor's image.
 */
public class DsPhotoEditorDrawActivity extends DsPhotoEditorToolActivity implements View.OnTouchListener {

    // Full-resolution image, set by BottomBarFragment
    public static Bitmap original;

    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // Last finger position in bitmap coordinates
    public float[] last;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(R.layout.ds_photo_editor_tool, original);
        paint.setColor(Color.RED);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // The stroke width scales with the image at a fiftieth of its longer side, so a 4000x3000
        // image gets 80 px.
        paint.setStrokeWidth(Math.max(result.getWidth(), result.getHeight()) / 50f);
        imageView.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        float[] p = toBitmap(event);
        // ACTION_DOWN only records the start point, so a new touch never joins the previous
        // stroke; every later event draws from the last point.
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            canvas.drawLine(last[0], last[1], p[0], p[1], paint);
            imageView.invalidate();
        }
        last = p;
        // Returning true keeps the move and up events of the gesture coming to this listener.
        return true;
    }
}
