/*
 * Applies a flip or rotation to the image shown in the editor, chosen by which of four buttons is
 * tapped. onCreateView saves the current drawable on the activity and keeps both its bitmap, as a
 * preview, and the activity's full-resolution bitmap. Each click runs an OrientationTask, which
 * applies the same transform to the full-resolution bitmap and then to the preview, showing a
 * loading indicator until the new preview is displayed. If the view has no drawable, an error
 * toast is shown and the fragment is popped.
 */
package app.editor;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Toast;

import com.anime.piceditor.R;
import com.dsphotoeditor.sdk.activity.DsPhotoEditorActivity;

import effects.FilterEffects;
import icons.ToolIcons;

public final class OrientationFragment extends Fragment implements View.OnClickListener {

    public ImageButton btnFlipHorizontal, btnFlipVertical, btnRotateLeft, btnRotateRight;

    public DsPhotoEditorActivity activity;
    /**
     * Replaced after each task by the transformed preview, so successive taps build on each other;
     * for example, two rotate-right taps apply both rotations.
     */
    public Bitmap previewBitmap;
    // full-resolution image, transformed together with the preview
    public static Bitmap hdBitmap;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ds_photo_editor_orientation, container, false);

        activity = (DsPhotoEditorActivity) getActivity();
        activity.updateTopbarTitle(getString(R.string.ds_photo_editor_main_bottom_bar_orientation));

        Drawable drawable = activity.dsMainImageView.getDrawable();

        // The buttons are wired only when there is an image; otherwise they get no listeners and
        // the fragment leaves.
        if (drawable != null){
            btnRotateLeft = view.findViewById(R.id.ds_photo_editor_btn_rotate_left);
            btnRotateRight = view.findViewById(R.id.ds_photo_editor_btn_rotate_right);
            btnFlipHorizontal = view.findViewById(R.id.ds_photo_editor_btn_flip_horizontal);
            btnFlipVertical = view.findViewById(R.id.ds_photo_editor_btn_flip_vertical);

            btnRotateLeft.setImageResource(ToolIcons.rotateLeftIcon);
            btnRotateRight.setImageResource(ToolIcons.rotateRightIcon);
            btnFlipHorizontal.setImageResource(ToolIcons.flipHorizontalIcon);
            btnFlipVertical.setImageResource(ToolIcons.flipVerticalIcon);

            btnRotateLeft.setOnClickListener(this);
            btnRotateRight.setOnClickListener(this);
            btnFlipHorizontal.setOnClickListener(this);
            btnFlipVertical.setOnClickListener(this);

            activity.saveCurrentDrawable(drawable);
            previewBitmap = ((BitmapDrawable)drawable).getBitmap();
            hdBitmap = activity.getHdBitmap();
        } else {
            Toast.makeText(activity, getString(R.string.ds_photo_editor_error_unknown), Toast.LENGTH_LONG).show();
            //noinspection ConstantConditions
            getFragmentManager().popBackStack();
        }

        return view;
    }

    @Override
    public final void onClick(View v) {
        int viewId = v.getId();
        // The clicked view's id is the task's only input, and mapping it to an orientation code
        // happens off the main thread.
        new OrientationTask().execute(viewId);
    }

    public final class OrientationTask extends AsyncTask<Integer, Void, Bitmap> {
        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            activity.showLoadingIndicator();
        }

        @Override
        public final Bitmap doInBackground(Integer... params) {

            int viewId = params[0];
            int orientation;

            // 1 = flip horizontal, 2 = flip vertical, 3 = rotate left, 4 = rotate right
            if (viewId == R.id.ds_photo_editor_btn_rotate_left) {
                orientation = 3;
            } else if (viewId == R.id.ds_photo_editor_btn_rotate_right) {
                orientation = 4;
            } else if (viewId == R.id.ds_photo_editor_btn_flip_horizontal) {
                orientation = 1;
            } else if (viewId == R.id.ds_photo_editor_btn_flip_vertical) {
                orientation = 2;
            } else {
                // An id that isn't one of the four buttons returns before either bitmap is
                // touched.
                return null;
            }

            // The full-resolution bitmap is transformed first and stored back in the static field;
            // only the preview result is returned for display.
            hdBitmap = FilterEffects.applyOrientation(activity, hdBitmap, orientation);
            return FilterEffects.applyOrientation(activity, previewBitmap, orientation);
        }

        @Override
        public final void onPostExecute(Bitmap result) {
            super.onPostExecute(result);

            // Storing the result makes it the input for the next tap, and the indicator shown in
            // onPreExecute is dismissed afterwards.
            previewBitmap = result;
            activity.dsMainImageView.setImageBitmap(result);
            activity.dismissLoadingIndicator();
        }
    }

}
