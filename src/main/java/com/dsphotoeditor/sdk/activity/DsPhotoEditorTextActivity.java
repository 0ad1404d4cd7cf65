package com.dsphotoeditor.sdk.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.anime.piceditor.R;

/**
 * Draws the text the user types on the editor's image, centred where the finger touches.
 */
public class DsPhotoEditorTextActivity extends DsPhotoEditorToolActivity implements View.OnTouchListener {

    // Full-resolution image, set by BottomBarFragment
    public static Bitmap original;

    public EditText input;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // Text centre in bitmap coordinates
    public float[] point;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(R.layout.ds_photo_editor_text, original);
        // The text starts at the image centre, so Done without any touch still places it.
        point = new float[] {result.getWidth() / 2f, result.getHeight() / 2f};
        paint.setColor(Color.RED);
        paint.setTextAlign(Paint.Align.CENTER);
        // The text height is an eighth of the shorter side; a 640x400 image gets 50 px.
        paint.setTextSize(Math.min(result.getWidth(), result.getHeight()) / 8f);
        input = findViewById(R.id.ds_photo_editor_text_input);
        imageView.setOnTouchListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ds_photo_editor_tool_done) {
            // Draw the text as typed now, also when it was typed after the last touch
            place();
        }
        // This runs after place() so that result already holds the text when the base class hands
        // it back.
        super.onClick(v);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The point is kept in bitmap pixels, so it stays correct however the view scales the
        // image.
        point = toBitmap(event);
        place();
        // Returning true consumes the touch, so the rest of the gesture keeps arriving and the
        // text follows the finger.
        return true;
    }

    // Redraws the image with the text at the point; an empty text draws nothing
    public void place() {
        // Each call clears and redraws from original, so the text from an earlier touch never
        // stays behind.
        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        canvas.drawBitmap(original, 0, 0, null);
        // Moving the baseline down by a third of the text size roughly centres the glyphs on the
        // point; size 50 moves it about 16.7 px.
        canvas.drawText(input.getText().toString(), point[0], point[1] + paint.getTextSize() / 3, paint);
        imageView.invalidate();
    }
}
