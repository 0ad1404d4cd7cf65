/*
 * Crop tool built on DsPhotoEditorToolActivity: every child of the ratio list becomes a button
 * whose label is parsed as width:height, and each click cuts the largest centred region of that
 * shape from the static original into result and shows it. Clicks from any other view go to the
 * base class.
 */
package com.dsphotoeditor.sdk.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.anime.piceditor.R;

/**
 * Crops the editor's image to the aspect ratio the user picks, keeping the middle.
 */
public class DsPhotoEditorCropActivity extends DsPhotoEditorToolActivity {

    // Full-resolution image, set by BottomBarFragment
    public static Bitmap original;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(R.layout.ds_photo_editor_crop, original);
        ViewGroup ratios = findViewById(R.id.ds_photo_editor_crop_ratios);
        for (int i = 0; i < ratios.getChildCount(); i++) {
            ratios.getChildAt(i).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Only direct children of the ratio list are ratio buttons; any other view is handled by
        // the base class.
        if (v.getParent() != findViewById(R.id.ds_photo_editor_crop_ratios)) {
            super.onClick(v);
            return;
        }
        // A ratio button's label is the ratio, e.g. "4:3"
        String[] ratio = ((Button) v).getText().toString().split(":");
        int rw = Integer.parseInt(ratio[0]), rh = Integer.parseInt(ratio[1]);
        int w = original.getWidth(), h = original.getHeight();
        // Gives the largest crop of ratio rw:rh inside w by h, with integer division rounding
        // down; for example, 4000x3000 at 1:1 gives cw = min(4000, 3000) = 3000 and ch = min(3000,
        // 4000) = 3000, cut from x = 500, y = 0.
        int cw = Math.max(1, Math.min(w, h * rw / rh)), ch = Math.max(1, Math.min(h, w * rh / rw));
        // The crop is always cut from original, so picking another ratio replaces the earlier crop
        // instead of cropping it further.
        result = Bitmap.createBitmap(original, (w - cw) / 2, (h - ch) / 2, cw, ch);
        imageView.setImageBitmap(result);
    }
}
