package com.dsphotoeditor.sdk.activity;

import android.graphics.Bitmap;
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
public class DsPhotoEditorStickerActivity extends DsPhotoEditorToolActivity implements View.OnTouchListener {

    // Full-resolution image, set by BottomBarFragment
    public static Bitmap original;

    public Bitmap sticker;
    // Sticker centre in bitmap coordinates
    public float[] point;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(R.layout.ds_photo_editor_sticker, original);
        // The sticker starts at the image centre until the first touch.
        point = new float[] {result.getWidth() / 2f, result.getHeight() / 2f};
        imageView.setOnTouchListener(this);
        ViewGroup list = findViewById(R.id.ds_photo_editor_sticker_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            list.getChildAt(i).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getParent() != findViewById(R.id.ds_photo_editor_sticker_list)) {
            super.onClick(v);
            return;
        }
        // A sticker button shows the sticker itself
        sticker = ((BitmapDrawable) ((ImageView) v).getDrawable()).getBitmap();
        place();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        point = toBitmap(event);
        place();
        return true;
    }

    // Redraws the image with the sticker, a quarter of the shorter side across, at the point
    public void place() {
        // The original is redrawn each time, so only one sticker is on the image and moving it
        // leaves no trace.
        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        canvas.drawBitmap(original, 0, 0, null);
        // Until a sticker is picked, touches only redraw the original.
        if (sticker != null) {
            // r is half the sticker's size. For a shorter side of 3000, r = 375, giving a
            // 750-pixel square.
            float r = Math.min(result.getWidth(), result.getHeight()) / 8f;
            canvas.drawBitmap(sticker, null, new RectF(point[0] - r, point[1] - r, point[0] + r, point[1] + r), null);
        }
        imageView.invalidate();
    }
}
