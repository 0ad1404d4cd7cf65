package app.editor;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.anime.piceditor.R;
import com.dsphotoeditor.sdk.activity.DsPhotoEditorActivity;

import effects.FilterEffects;

/**
 * Bottom-bar panel that overlays one of 19 frames on the image. It picks the portrait or landscape
 * set from the bitmap's orientation.
 */
public final class FrameFragment extends Fragment implements View.OnClickListener {

    // Main view of this fragment
    public View rootView;

    // Host editor activity
    public DsPhotoEditorActivity editorActivity;

    // Bottom frame button container
    public LinearLayout frameContainer;

    // Main bitmap
    public Bitmap sourceBitmap;

    // Array of portrait frame resource Ids
    public int[] portraitFrameResIds = {
            R.drawable.ds_frame_1,
            R.drawable.ds_frame_2,
            R.drawable.ds_frame_3,
            R.drawable.ds_frame_4,
            R.drawable.ds_frame_5,
            R.drawable.ds_frame_6,
            R.drawable.ds_frame_7,
            R.drawable.ds_frame_8,
            R.drawable.ds_frame_9,
            R.drawable.ds_frame_10,
            R.drawable.ds_frame_11,
            R.drawable.ds_frame_12,
            R.drawable.ds_frame_13,
            R.drawable.ds_frame_14,
            R.drawable.ds_frame_15,
            R.drawable.ds_frame_16,
            R.drawable.ds_frame_17,
            R.drawable.ds_frame_18,
            R.drawable.ds_frame_19
    };

    // Array of landscape frame resource Ids
    public int[] landscapeFrameResIds = {
            R.drawable.ds_frame_landscape_1,
            R.drawable.ds_frame_landscape_2,
            R.drawable.ds_frame_landscape_3,
            R.drawable.ds_frame_landscape_4,
            R.drawable.ds_frame_landscape_5,
            R.drawable.ds_frame_landscape_6,
            R.drawable.ds_frame_landscape_7,
            R.drawable.ds_frame_landscape_8,
            R.drawable.ds_frame_landscape_9,
            R.drawable.ds_frame_landscape_10,
            R.drawable.ds_frame_landscape_11,
            R.drawable.ds_frame_landscape_12,
            R.drawable.ds_frame_landscape_13,
            R.drawable.ds_frame_landscape_14,
            R.drawable.ds_frame_landscape_15,
            R.drawable.ds_frame_landscape_16,
            R.drawable.ds_frame_landscape_17,
            R.drawable.ds_frame_landscape_18,
            R.drawable.ds_frame_landscape_19
    };

    // Map between frame button and portrait frame resource Id
    public SparseArray<Integer> portraitFrameByButton;

    // Map between frame button and landscape frame resource Id
    public SparseArray<Integer> landscapeFrameByButton;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate view
        rootView = inflater.inflate(R.layout.fragment_ds_photo_editor_frame, container, false);

        // Cache top level view reference
        editorActivity = (DsPhotoEditorActivity) getActivity();
        editorActivity.updateTopbarTitle(getString(R.string.ds_photo_editor_main_bottom_bar_frame));

        // Preview image view
        ImageView imageView = editorActivity.dsMainImageView;

        // Get main drawable
        Drawable mainDrawable = imageView.getDrawable();
        // Without a drawable the maps stay null and the fragment pops itself. A later click would
        // then fail on sourceBitmap.
        if (mainDrawable != null) {
            // Save current state
            editorActivity.saveCurrentDrawable(mainDrawable);

            // Get main bitmap
            sourceBitmap = ((BitmapDrawable) mainDrawable).getBitmap();

            // Reset initial value
            editorActivity.frameIdValue = -1;

            // Map frame buttons to their frame resource Ids
            portraitFrameByButton = new SparseArray<>();
            // Both maps are keyed by the same button ids, so a button resolves to one frame of
            // each orientation.
            landscapeFrameByButton = new SparseArray<>();

            // Frame button container
            frameContainer = rootView.findViewById(R.id.ds_photo_editor_frames_container);

            // Manually link buttons with their frame resource
            for (int i = 0; i < frameContainer.getChildCount(); i++) {
                // Links container children to frame arrays by index, so the container must not
                // hold more than 19 children. Any extra child throws
                // ArrayIndexOutOfBoundsException.
                frameContainer.getChildAt(i).setOnClickListener(this);
                portraitFrameByButton.put(frameContainer.getChildAt(i).getId(), portraitFrameResIds[i]);
                landscapeFrameByButton.put(frameContainer.getChildAt(i).getId(), landscapeFrameResIds[i]);
            }
        } else {
            // inform unknown error
            Toast.makeText(editorActivity, getString(R.string.ds_photo_editor_error_unknown), Toast.LENGTH_LONG).show();
            getFragmentManager().popBackStack();
        }

        return rootView;
    }

    @Override
    public final void onClick(View view) {
        // Request current frame resource id
        int resId;

        // Select the right frame array based on image aspect ratio
        if (sourceBitmap.getWidth() > sourceBitmap.getHeight()) {
            // A square image counts as portrait because the test is strictly greater-than.
            resId = landscapeFrameByButton.get(view.getId());
        } else {
            // get returns null for an unmapped view id, and unboxing it into int throws a
            // NullPointerException.
            resId = portraitFrameByButton.get(view.getId());
        }

        // Create and execute preview task
        new FramePreviewTask().execute(resId);

        // Update stored resource Id
        editorActivity.frameIdValue = resId;

        // Update selected button state
        for (int i = 0; i < frameContainer.getChildCount(); i++) {
            frameContainer.getChildAt(i).setBackgroundResource(android.R.color.transparent);
        }
        view.setBackgroundColor(Color.MAGENTA);
    }

    /**
     * Frame Preview Task
     */
    public final class FramePreviewTask extends AsyncTask<Integer, Void, Bitmap> {

        @Override
        public final void onPreExecute() {
            super.onPreExecute();

            // Show main loading indicator
            editorActivity.showLoadingIndicator();
        }

        @Override
        public final Bitmap doInBackground(Integer... params) {
            Bitmap composite = null;
            // Skips the work once the fragment is no longer visible, for example after it has been
            // popped. The null result is then ignored below.
            if (isVisible()) {
                // Get frame resource Id
                int frameResId = params[0];

                // Load frame drawable
                Bitmap frame = BitmapFactory.decodeResource(getResources(), frameResId);

                // Compose frame and image
                composite = FilterEffects.applyFrame(editorActivity, sourceBitmap, frame);

                // Recycle composited frame
                frame.recycle();
            }

            return composite;
        }

        /**
         * The indicator is dismissed even when there is no result, so it never stays shown after a
         * skipped render.
         */
        @Override
        public final void onPostExecute(Bitmap result) {
            // Update main image view if result is not null
            if (result != null) {
                editorActivity.dsMainImageView.setImageBitmap(result);
            }

            // Hide main loading indicator
            editorActivity.dismissLoadingIndicator();
        }
    }
}
