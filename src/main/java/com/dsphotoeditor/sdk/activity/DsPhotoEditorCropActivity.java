package com.dsphotoeditor.sdk.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.anime.piceditor.R;

/**
 * Crops the editor's image to the aspect ratio the user picks, keeping the middle.
 */
public class DsPhotoEditorCropActivity extends Activity implements View.OnClickListener {

    // Full-resolution image, set by BottomBarFragment
    public static Bitmap original;

    public ImageView imageView;
    public Bitmap result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ds_photo_editor_crop);
        imageView = (ImageView) findViewById(R.id.ds_photo_editor_tool_image);
        imageView.setImageBitmap(result = original);
        findViewById(R.id.ds_photo_editor_tool_cancel).setOnClickListener(this);
        findViewById(R.id.ds_photo_editor_tool_done).setOnClickListener(this);
        ViewGroup ratios = (ViewGroup) findViewById(R.id.ds_photo_editor_crop_ratios);
        for (int i = 0; i < ratios.getChildCount(); i++) {
            ratios.getChildAt(i).setOnClickListener(this);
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
            // A ratio button's label is the ratio, e.g. "4:3"
            String[] ratio = ((Button) v).getText().toString().split(":");
            int rw = Integer.parseInt(ratio[0]), rh = Integer.parseInt(ratio[1]);
            int w = original.getWidth(), h = original.getHeight();
            int cw = Math.max(1, Math.min(w, h * rw / rh)), ch = Math.max(1, Math.min(h, w * rh / rw));
            result = Bitmap.createBitmap(original, (w - cw) / 2, (h - ch) / 2, cw, ch);
            imageView.setImageBitmap(result);
        }
    }
}
