/*
 * Editor activity that keeps two bitmaps in step: hdBitmap, a mutable full-resolution copy that
 * tools and filters change, and preview, a screen-sized copy shown in the image view. Panels
 * opened from the bottom bar sit on the fragment back stack, and Apply and back check that stack
 * to decide between acting on the open panel and leaving the editor. Tool activities started with
 * request codes 1 to 4 pass their output through the static intentResult, which onActivityResult
 * takes once and then clears. save writes hdBitmap as a JPEG under the app's external Pictures
 * directory and returns its file URI as the result.
 */
package com.dsphotoeditor.sdk.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.anime.piceditor.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import app.editor.BottomBarFragment;
import app.editor.OrientationFragment;
import app.filtertask.FilterTask;

/**
 * The editor: shows the image (intent data), hosts the bottom bar and its panels, and on Apply with no
 * panel open saves the full-resolution image as JPEG and returns its file URI.
 */
public class DsPhotoEditorActivity extends Activity {
    /**
     * Static hand-off from the tool activities; it is cleared after use so that a later result
     * cannot apply a stale bitmap.
     */
    public static Bitmap intentResult;

    public ImageView dsMainImageView;
    /**
     * toolType picks what Apply does: 7 takes the orientation panel's bitmap, and any other value
     * goes to FilterTask together with the three settings as they stand.
     */
    public int seekBarValue = -1000, filterLutIdValue = -1, frameIdValue = -1, toolType;

    /**
     * hdBitmap is the full-resolution working image; preview is a separate scaled copy that is
     * only displayed.
     */
    private Bitmap hdBitmap, preview;
    private Drawable savedDrawable;
    private TextView title;
    private View loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ds_photo_editor_activity);
        dsMainImageView = findViewById(R.id.ds_photo_editor_image);
        title = findViewById(R.id.ds_photo_editor_title);
        loading = findViewById(R.id.ds_photo_editor_loading);
        findViewById(R.id.ds_photo_editor_cancel).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.ds_photo_editor_apply).setOnClickListener(v -> apply());

        Bitmap image = null;
        // Any exception while opening or decoding is swallowed; that, and a stream that does not
        // decode, both leave image null for the error path below.
        try (InputStream in = getContentResolver().openInputStream(getIntent().getData())) {
            image = BitmapFactory.decodeStream(in);
        } catch (Exception ignored) {
        }
        if (image == null) {
            Toast.makeText(this, R.string.ds_photo_editor_error_unknown, Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        // hdBitmap must be set before showPreview, which scales from it.
        setHdBitmap(image);
        showPreview();

        Fragment bottomBar = new BottomBarFragment();
        Bundle args = new Bundle();
        // The tools-to-hide array is forwarded to the bottom bar as given; a missing extra
        // forwards null.
        args.putIntArray("ds_photo_editor_tools_to_hide", getIntent().getIntArrayExtra("ds_photo_editor_tools_to_hide"));
        bottomBar.setArguments(args);
        getFragmentManager().beginTransaction().add(R.id.ds_photo_editor_bottom_bar_fragment_container, bottomBar).commit();
    }

    public Bitmap getHdBitmap() {
        return hdBitmap;
    }

    /** Keeps a mutable copy, since the adjustments write their result into it. */
    public void setHdBitmap(Bitmap bitmap) {
        // A decoded or tool-made bitmap may be immutable, so it is copied to a writable ARGB_8888
        // bitmap; an already mutable bitmap is kept without a copy, so it stays shared with
        // whoever passed it in.
        hdBitmap = bitmap.isMutable() ? bitmap : bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    public Bitmap getPreview() {
        return preview;
    }

    /** Shows the full-resolution image scaled down to fit the screen. */
    private void showPreview() {
        DisplayMetrics m = getResources().getDisplayMetrics();
        int w = hdBitmap.getWidth(), h = hdBitmap.getHeight();
        // The scale factor is capped at 1 so small images are never enlarged; for example, a
        // 4000x3000 photo on a 1080x2400 screen gives min(0.27, 0.8) = 0.27, a 1080x810 preview.
        float s = Math.min(1, Math.min((float) m.widthPixels / w, (float) m.heightPixels / h));
        // Math.max(1, ...) keeps each side at least one pixel for very thin images.
        preview = Bitmap.createScaledBitmap(hdBitmap, Math.max(1, Math.round(w * s)), Math.max(1, Math.round(h * s)), true);
        // createScaledBitmap can return the source itself when no scaling is needed; copying then
        // keeps preview a separate, immutable bitmap that later edits to hdBitmap do not reach.
        if (preview == hdBitmap) {
            preview = hdBitmap.copy(Bitmap.Config.ARGB_8888, false);
        }
        dsMainImageView.setImageBitmap(preview);
    }

    public void saveCurrentDrawable(Drawable drawable) {
        savedDrawable = drawable;
    }

    public void updateTopbarTitle(String text) {
        title.setText(text);
    }

    public void showLoadingIndicator() {
        loading.setVisibility(View.VISIBLE);
    }

    public void dismissLoadingIndicator() {
        loading.setVisibility(View.GONE);
    }

    private void apply() {
        // With no panel on the back stack, Apply means the edit is finished, so the image is
        // saved.
        if (getFragmentManager().getBackStackEntryCount() == 0) {
            save();
            return;
        }
        // Orientation is applied straight from the panel's static bitmap; every other tool runs
        // FilterTask with the current settings, and both branches then close the panel.
        if (toolType == 7) {
            setHdBitmap(OrientationFragment.hdBitmap);
            showPreview();
        } else {
            new FilterTask(this, filterLutIdValue, frameIdValue, seekBarValue).execute(toolType);
        }
        closePanel();
    }

    private void closePanel() {
        getFragmentManager().popBackStack();
        // Restores the editor's own title after a panel has changed it through updateTopbarTitle.
        title.setText(R.string.ds_photo_editor_title);
    }

    @Override
    public void onBackPressed() {
        // Back on the bare editor cancels the whole edit and returns RESULT_CANCELED.
        if (getFragmentManager().getBackStackEntryCount() == 0) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // Inside a panel, back shows the drawable last passed to saveCurrentDrawable and leaves
        // hdBitmap unchanged.
        dsMainImageView.setImageDrawable(savedDrawable);
        closePanel();
    }

    private void save() {
        String dir = getIntent().getStringExtra("ds_photo_editor_output_directory");
        // The output directory extra is a subfolder name under the app's external Pictures
        // directory; ResultEditTask passes one.
        File folder = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), dir == null ? "" : dir);
        // Names come from the current time in milliseconds, so each save normally makes a new file
        // rather than overwriting one.
        File file = new File(folder, "photo_" + System.currentTimeMillis() + ".jpg");
        // The result of mkdirs is not needed: if the folder cannot be made, opening the stream
        // throws and the catch below shows the error.
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The full-resolution image is saved at JPEG quality 95, not the preview.
            hdBitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (Exception e) {
            Toast.makeText(this, R.string.ds_photo_editor_error_unknown, Toast.LENGTH_LONG).show();
            return;
        }
        // A file URI is returned; ResultActivity turns it into a FileProvider content URI before
        // sharing.
        setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        finish();
    }

    /** Crop (3), sticker (1), text (2) and draw (4) hand their result back in intentResult. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requires RESULT_OK, a request code from 1 to 4, and a bitmap left in intentResult;
        // otherwise the current image is kept.
        if (resultCode == RESULT_OK && requestCode >= 1 && requestCode <= 4 && intentResult != null) {
            setHdBitmap(intentResult);
            intentResult = null;
            showPreview();
        }
    }
}
