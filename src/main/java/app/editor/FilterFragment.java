/*
 * Shows a strip of LUT filter buttons for the image in the editor's main view, each with a
 * thumbnail of that image rendered through its LUT. onCreateView takes the bitmap from the main
 * image view and pairs each button ID with the LUT resource at the same index of two parallel
 * arrays. It then starts ThumbnailTask to render every thumbnail off the UI thread. A tap runs
 * LutPreviewTask on the full source bitmap, shows the result in the main view, records the chosen
 * LUT resource in the activity's filterLutIdValue and highlights the tapped button. Both tasks
 * bracket their work with the activity's loading indicator.
 */
package app.editor;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.anime.piceditor.R;
import com.dsphotoeditor.sdk.activity.DsPhotoEditorActivity;

import effects.FilterEffects;

import java.util.ArrayList;

/**
 * sourceBitmap, screenSize, buttonContainer and lutResourceByButton are set only when the main
 * view holds a drawable; clicks and both tasks read them, so they rely on that path having run.
 */
public final class FilterFragment extends Fragment implements View.OnClickListener {

    // Host editor activity
    public DsPhotoEditorActivity editorActivity;

    // Parent layout that holds all buttons
    public LinearLayout buttonContainer;

    // Button Id, and its corresponding LUT resource Id
    public SparseIntArray lutResourceByButton;

    // An array of button IDs
    public int[] lutButtonIds = {
            R.id.ds_photo_editor_btn_filter_lut_1,
            R.id.ds_photo_editor_btn_filter_lut_2,
            R.id.ds_photo_editor_btn_filter_lut_3,
            R.id.ds_photo_editor_btn_filter_lut_4,
            R.id.ds_photo_editor_btn_filter_lut_5,
            R.id.ds_photo_editor_btn_filter_lut_6,
            R.id.ds_photo_editor_btn_filter_lut_7,
            R.id.ds_photo_editor_btn_filter_lut_8,
            R.id.ds_photo_editor_btn_filter_lut_9,
            R.id.ds_photo_editor_btn_filter_lut_10,
            R.id.ds_photo_editor_btn_filter_lut_11,
            R.id.ds_photo_editor_btn_filter_lut_12,
            R.id.ds_photo_editor_btn_filter_lut_13,
            R.id.ds_photo_editor_btn_filter_lut_14,
            R.id.ds_photo_editor_btn_filter_lut_15,
            R.id.ds_photo_editor_btn_filter_lut_16,
            R.id.ds_photo_editor_btn_filter_lut_17,
            R.id.ds_photo_editor_btn_filter_lut_18,
            R.id.ds_photo_editor_btn_filter_lut_19,
            R.id.ds_photo_editor_btn_filter_lut_20,
            R.id.ds_photo_editor_btn_filter_lut_21,
            R.id.ds_photo_editor_btn_filter_lut_22,
            R.id.ds_photo_editor_btn_filter_lut_23,
            R.id.ds_photo_editor_btn_filter_lut_24,
            R.id.ds_photo_editor_btn_filter_lut_25,
            R.id.ds_photo_editor_btn_filter_lut_26,
            R.id.ds_photo_editor_btn_filter_lut_27,
            R.id.ds_photo_editor_btn_filter_lut_28,
            R.id.ds_photo_editor_btn_filter_lut_29,
            R.id.ds_photo_editor_btn_filter_lut_30,
            R.id.ds_photo_editor_btn_filter_lut_31,
            R.id.ds_photo_editor_btn_filter_lut_32,
            R.id.ds_photo_editor_btn_filter_lut_33,
            R.id.ds_photo_editor_btn_filter_lut_34,
            R.id.ds_photo_editor_btn_filter_lut_35,
            R.id.ds_photo_editor_btn_filter_lut_36,
            R.id.ds_photo_editor_btn_filter_lut_37,
            R.id.ds_photo_editor_btn_filter_lut_38,
            R.id.ds_photo_editor_btn_filter_lut_39,
            R.id.ds_photo_editor_btn_filter_lut_40
    };

    // An array of LUT resource Ids
    public int[] lutResourceIds = {
            R.drawable.ds_lut_1,
            R.drawable.ds_lut_2,
            R.drawable.ds_lut_3,
            R.drawable.ds_lut_4,
            R.drawable.ds_lut_5,
            R.drawable.ds_lut_6,
            R.drawable.ds_lut_7,
            R.drawable.ds_lut_8,
            R.drawable.ds_lut_9,
            R.drawable.ds_lut_10,
            R.drawable.ds_lut_11,
            R.drawable.ds_lut_12,
            R.drawable.ds_lut_13,
            R.drawable.ds_lut_14,
            R.drawable.ds_lut_15,
            R.drawable.ds_lut_16,
            R.drawable.ds_lut_17,
            R.drawable.ds_lut_18,
            R.drawable.ds_lut_19,
            R.drawable.ds_lut_20,
            R.drawable.ds_lut_21,
            R.drawable.ds_lut_22,
            R.drawable.ds_lut_23,
            R.drawable.ds_lut_24,
            R.drawable.ds_lut_25,
            R.drawable.ds_lut_26,
            R.drawable.ds_lut_27,
            R.drawable.ds_lut_28,
            R.drawable.ds_lut_29,
            R.drawable.ds_lut_30,
            R.drawable.ds_lut_31,
            R.drawable.ds_lut_32,
            R.drawable.ds_lut_33,
            R.drawable.ds_lut_34,
            R.drawable.ds_lut_35,
            R.drawable.ds_lut_36,
            R.drawable.ds_lut_37,
            R.drawable.ds_lut_38,
            R.drawable.ds_lut_39,
            R.drawable.ds_lut_40
    };

    // Source bitmap that LUT applies onto
    public Bitmap sourceBitmap;

    /**
     * Smaller screen dimension in pixels
     */
    public int screenSize;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate layout
        View rootView = inflater.inflate(R.layout.fragment_ds_photo_editor_filters, container, false);

        // Cache host activity
        editorActivity = (DsPhotoEditorActivity) getActivity();
        // The title is set before the drawable check, so it changes even when the fragment then
        // pops itself.
        editorActivity.updateTopbarTitle(getString(R.string.ds_photo_editor_main_bottom_bar_filter));

        // Make sure an image is loaded
        Drawable drawable = editorActivity.dsMainImageView.getDrawable();
        // A null drawable means no image, so the fragment shows an error and pops itself with its
        // fields unset. The cast below requires any drawable present to be a BitmapDrawable.
        if (drawable != null) {
            // Save current state
            editorActivity.saveCurrentDrawable(drawable);

            // Get source bitmap
            sourceBitmap = ((BitmapDrawable) drawable).getBitmap();

            // Reset selected LUT and cache screen size
            editorActivity.filterLutIdValue = -1;
            // screenSize is the smaller display side, so thumbnails are the same size in either
            // orientation. On a 1080 x 1920 display it is 1080, and thumbnails are 1080 / 6 = 180
            // pixels wide.
            Display display = editorActivity.getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            screenSize = Math.min(size.x, size.y);

            // Get parent layout that holds filter buttons
            buttonContainer = rootView.findViewById(R.id.fragment_ds_photo_editor_filters_button_container);

            // Loop through buttons and setup
            lutResourceByButton = new SparseIntArray();
            // lutButtonIds and lutResourceIds are parallel: index i pairs button i with LUT i, so
            // both arrays must keep the same length and order. Each ID must exist in the layout,
            // since the listener is set without a null check.
            for (int i = 0; i < lutButtonIds.length; i++) {
                View button = rootView.findViewById(lutButtonIds[i]);
                button.setOnClickListener(this);

                // append is put with a fast path for keys added in ascending order, so the mapping
                // holds whatever order the IDs have.
                lutResourceByButton.append(lutButtonIds[i], lutResourceIds[i]);
            }

            // Generate thumbnails
            new ThumbnailTask().execute();

        } else {
            // inform unknown error
            Toast.makeText(editorActivity, getString(R.string.ds_photo_editor_error_unknown), Toast.LENGTH_LONG).show();
            // popBackStack is asynchronous, so this view is still returned and attached until the
            // pop runs.
            getFragmentManager().popBackStack();
        }

        // Fragment view
        return rootView;
    }

    @Override
    public final void onClick(View view) {
        // The ID is boxed because LutPreviewTask takes Integer parameters; a view missing from the
        // map yields -1 here and in the task.
        Integer buttonId = view.getId();
        // filterLutIdValue is updated on the UI thread right after the task starts, without
        // waiting for the render to finish.
        int lutResId = lutResourceByButton.get(buttonId, -1);

        // Render current image with selected LUT
        new LutPreviewTask().execute(buttonId);

        // Update LUT Id
        editorActivity.filterLutIdValue = lutResId;

        // Reset and set selected button state
        for (int i = 0; i < buttonContainer.getChildCount(); i++) {
            // Every child is cleared to transparent before the tapped view is marked, so only the
            // tapped button stays highlighted.
            buttonContainer.getChildAt(i).setBackgroundResource(android.R.color.transparent);
        }
        view.setBackgroundColor(Color.MAGENTA);
    }

    /**
     * LUT Preview Task
     */
    public final class LutPreviewTask extends AsyncTask<Integer, Void, Bitmap> {

        /**
         * onPreExecute and onPostExecute run on the UI thread and doInBackground on a worker
         * thread; the indicator shown here is dismissed in onPostExecute.
         */
        @Override
        public final void onPreExecute() {
            super.onPreExecute();

            // Show loading indicator
            editorActivity.showLoadingIndicator();
        }

        @Override
        public final Bitmap doInBackground(Integer... params) {
            // Get LUT resource Id
            Integer buttonId = params[0];
            // The LUT is looked up again from the button ID, so the task needs only the ID. Each
            // tap renders from the sourceBitmap captured in onCreateView, not from the previous
            // preview.
            int lutResId = lutResourceByButton.get(buttonId, -1);

            // Render LUT
            return FilterEffects.applyLut(editorActivity, sourceBitmap, lutResId);
        }

        @Override
        public final void onPostExecute(Bitmap result) {
            // The rendered bitmap replaces the main view's image before the indicator is
            // dismissed.
            super.onPostExecute(result);

            // Update image view
            editorActivity.dsMainImageView.setImageBitmap(result);

            // Dismiss loading indicator
            editorActivity.dismissLoadingIndicator();
        }
    }

    /**
     * Thumbnail Task
     */
    public final class ThumbnailTask extends AsyncTask<Void, Void, ArrayList<Bitmap>> {

        /**
         * One indicator covers the whole batch of 40 thumbnail renders.
         */
        @Override
        public final void onPreExecute() {
            super.onPreExecute();

            // Show loading indicator
            editorActivity.showLoadingIndicator();
        }

        @Override
        public final ArrayList<Bitmap> doInBackground(Void... params) {
            // Scale down source bitmap to thumbnail size
            int thumbnailSize = screenSize / 6;
            // Scales the source to thumbnailSize wide, keeping its aspect ratio; multiplying
            // before dividing keeps integer precision. For a 4000 x 3000 source and a 180 wide
            // thumbnail, the height is 180 * 3000 / 4000 = 135.
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(sourceBitmap, thumbnailSize, thumbnailSize * sourceBitmap.getHeight() / sourceBitmap.getWidth(), true);

            ArrayList<Bitmap> bitmaps = new ArrayList<>();
            // Renders in lutButtonIds order, so result index i belongs to button i. The LUT comes
            // from the map filled in onCreateView, which therefore must run before this task.
            for (int i = 0; i < lutButtonIds.length; i++) {
                // Get LUT resource Id from button Id
                int lutResId;
                int buttonId = lutButtonIds[i];
                lutResId = lutResourceByButton.get(buttonId, -1);

                // Render LUT and store output bitmap
                bitmaps.add(FilterEffects.applyLut(editorActivity, scaledBitmap, lutResId));
            }

            return bitmaps;
        }

        @Override
        public final void onPostExecute(ArrayList<Bitmap> result) {
            // Thumbnails are matched to children by position, so the container's i-th child must
            // be the ImageButton for lutButtonIds[i].
            super.onPostExecute(result);

            // Calculate dimension scale
            int thumbnailSize = screenSize / 6;

            // Update button images
            for (int i = 0; i < result.size(); i++) {
                // Get child view
                ImageButton button = (ImageButton) FilterFragment.this.buttonContainer.getChildAt(i);

                // Crop to square, fit center
                Bitmap output = result.get(i);
                // Center-crops to a square of the shorter side. A 180 x 135 thumbnail gets an x
                // offset of (180 - 135) / 2 = 22 and a 135 x 135 square; a 135 x 180 one gets a y
                // offset of 22 instead.
                int outputWidth = output.getWidth();
                int outputHeight = output.getHeight();
                if (outputWidth > outputHeight) {
                    output = Bitmap.createBitmap(output, (outputWidth - outputHeight) / 2, 0, outputHeight, outputHeight);
                } else {
                    output = Bitmap.createBitmap(output, 0, (outputHeight - outputWidth) / 2, outputWidth, outputWidth);
                }

                // Update button image to corresponding bitmap, with scaled down dimension
                output = Bitmap.createScaledBitmap(output, thumbnailSize, thumbnailSize * output.getHeight() / output.getWidth(), true);
                // The square is rescaled to thumbnailSize on both sides, which is 180 x 180 in the
                // example above.
                button.setImageBitmap(output);

                // Recycle bitmap
                result.get(i).recycle();
            }

            // Dismiss loading indicator
            editorActivity.dismissLoadingIndicator();
        }
    }
}
