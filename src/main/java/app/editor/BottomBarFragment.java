/*
 * Builds the editor's main bottom bar of tool buttons and sends each tap to the matching tool.
 * onCreateView caches the host DsPhotoEditorActivity and sets each button's icon from ToolIcons.
 * It then hides the buttons whose child positions arrive in the "ds_photo_editor_tools_to_hide"
 * argument and listens only on the buttons still shown. onClick either swaps a tool panel into the
 * activity's bottom bar container with a back-stack entry, or hands the current full-resolution
 * bitmap to a separate tool activity through a static field and starts it for a result. Every
 * handled branch records a toolType code on the activity, and the horizontal scroll offset is kept
 * across pause and resume.
 */
package app.editor;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.anime.piceditor.R;
import com.dsphotoeditor.sdk.activity.DsPhotoEditorActivity;
import com.dsphotoeditor.sdk.activity.DsPhotoEditorCropActivity;
import com.dsphotoeditor.sdk.activity.DsPhotoEditorDrawActivity;
import com.dsphotoeditor.sdk.activity.DsPhotoEditorStickerActivity;
import com.dsphotoeditor.sdk.activity.DsPhotoEditorTextActivity;

import icons.ToolIcons;

/**
 * Its fields are filled in onCreateView, so onClick, onPause and onResume all depend on the view
 * having been created first.
 */
public final class BottomBarFragment extends Fragment implements View.OnClickListener {

    // Bottom bar scroll view
    public HorizontalScrollView scrollView;

    // Host editor activity
    public DsPhotoEditorActivity editorActivity;

    // Parent layout that holds all buttons
    public LinearLayout buttonContainer;

    // Store current scrolling position of bottom bar
    public int scrollPosition;

    /**
     * The layout must hold the tool buttons as direct children of the container, in the positions
     * the hide list refers to. It must also contain every button ID looked up here, since each
     * lookup result is used without a null check.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate fragment layout
        View rootView = inflater.inflate(R.layout.fragment_ds_photo_editor_main_bottom_bar, container, false);

        // Cache host activity
        editorActivity = (DsPhotoEditorActivity) getActivity();

        // Cache scroll view
        scrollView = rootView.findViewById(R.id.ds_photo_editor_main_bottom_bar_scroll_view);

        // Cache button container
        buttonContainer = rootView.findViewById(R.id.ds_photo_editor_main_bottom_bar_button_container);

        // Set icons
        Button lutButton = buttonContainer.findViewById(R.id.ds_photo_editor_btn_filters);
        // Each icon goes in the top slot of the compound drawables (left, top, right, bottom),
        // with 0 meaning no drawable in that slot.
        lutButton.setCompoundDrawablesWithIntrinsicBounds(0, ToolIcons.filtersIcon, 0, 0);

        Button frameButton = buttonContainer.findViewById(R.id.ds_photo_editor_btn_frame);
        frameButton.setCompoundDrawablesWithIntrinsicBounds(0, ToolIcons.frameIcon, 0, 0);

        Button smallCornerButton = buttonContainer.findViewById(R.id.ds_photo_editor_btn_round_corner);
        smallCornerButton.setCompoundDrawablesWithIntrinsicBounds(0, ToolIcons.roundCornerIcon, 0, 0);

        Button exposureButton = buttonContainer.findViewById(R.id.ds_photo_editor_btn_exposure);
        exposureButton.setCompoundDrawablesWithIntrinsicBounds(0, ToolIcons.exposureIcon, 0, 0);

        Button contrastButton = buttonContainer.findViewById(R.id.ds_photo_editor_btn_contrast);
        contrastButton.setCompoundDrawablesWithIntrinsicBounds(0, ToolIcons.contrastIcon, 0, 0);

        Button vignetteButton = buttonContainer.findViewById(R.id.ds_photo_editor_btn_vignette);
        vignetteButton.setCompoundDrawablesWithIntrinsicBounds(0, ToolIcons.vignetteIcon, 0, 0);

        Button cropButton = buttonContainer.findViewById(R.id.ds_photo_editor_btn_crop);
        cropButton.setCompoundDrawablesWithIntrinsicBounds(0, ToolIcons.cropIcon, 0, 0);

        Button orientation = buttonContainer.findViewById(R.id.ds_photo_editor_btn_orientation);
        orientation.setCompoundDrawablesWithIntrinsicBounds(0, ToolIcons.orientationIcon, 0, 0);

        Button saturationButton = buttonContainer.findViewById(R.id.ds_photo_editor_btn_saturation);
        saturationButton.setCompoundDrawablesWithIntrinsicBounds(0, ToolIcons.saturationIcon, 0, 0);

        Button sharpnessButton = buttonContainer.findViewById(R.id.ds_photo_editor_btn_sharpness);
        sharpnessButton.setCompoundDrawablesWithIntrinsicBounds(0, ToolIcons.sharpnessIcon, 0, 0);

        Button warmthButton = buttonContainer.findViewById(R.id.ds_photo_editor_btn_warmth);
        warmthButton.setCompoundDrawablesWithIntrinsicBounds(0, ToolIcons.warmthIcon, 0, 0);

        Button pixelateButton = buttonContainer.findViewById(R.id.ds_photo_editor_btn_pixelate);
        pixelateButton.setCompoundDrawablesWithIntrinsicBounds(0, ToolIcons.pixelateIcon, 0, 0);

        Button drawButton = buttonContainer.findViewById(R.id.ds_photo_editor_btn_draw);
        drawButton.setCompoundDrawablesWithIntrinsicBounds(0, ToolIcons.drawIcon, 0, 0);

        Button stickerButton = buttonContainer.findViewById(R.id.ds_photo_editor_btn_sticker);
        stickerButton.setCompoundDrawablesWithIntrinsicBounds(0, ToolIcons.stickerIcon, 0, 0);

        Button textButton = buttonContainer.findViewById(R.id.ds_photo_editor_btn_text);
        textButton.setCompoundDrawablesWithIntrinsicBounds(0, ToolIcons.textIcon, 0, 0);

        // Hide unused tools based on input parameter
        Bundle argument = getArguments();
        // Entries are child positions in the container, not view IDs; for example {0, 6} hides the
        // first and seventh children, whatever buttons the layout puts there. A null or empty
        // array leaves every tool shown.
        int[] tools = argument.getIntArray("ds_photo_editor_tools_to_hide");
        if (tools != null && tools.length > 0) {
            for (int i = 0; i < tools.length; i++) {
                // Positions outside 0..14 are skipped rather than passed to getChildAt.
                if(tools[i] < 0 || tools[i] > 14) {
                    continue;
                }

                View childButton = buttonContainer.getChildAt(tools[i]);
                // getChildAt returns null for a position past the last child, which this check
                // absorbs; a duplicate position just sets GONE again.
                if(childButton != null) {
                    childButton.setVisibility(View.GONE);
                }
            }
        }

        // Set click listeners
        for (int i = 0; i < buttonContainer.getChildCount(); i++) {
            // This loop runs after the hiding loop so hidden buttons get no listener; swapping the
            // two loops would attach a listener to every child.
            View child = buttonContainer.getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                child.setOnClickListener(this);
            }
        }

        // Return fragment view
        return rootView;
    }

    /**
     * Dispatches on the tapped view's ID; an ID with no branch does nothing and leaves toolType
     * unchanged.
     */
    @Override
    public final void onClick(View view) {
        int btnId = view.getId();

        // The adjustment tools share one panel and differ only in the number passed to
        // showAdjustmentPanel, which is paired with its own toolType value; keep each pair
        // together when adding or changing a tool.
        if (btnId == R.id.ds_photo_editor_btn_contrast) {
            showAdjustmentPanel(2);
            editorActivity.toolType = 4;

        } else if (btnId == R.id.ds_photo_editor_btn_saturation) {
            showAdjustmentPanel(3);
            editorActivity.toolType = 8;

        } else if (btnId == R.id.ds_photo_editor_btn_exposure) {
            showAdjustmentPanel(1);
            editorActivity.toolType = 3;

        } else if (btnId == R.id.ds_photo_editor_btn_warmth) {
            showAdjustmentPanel(5);
            editorActivity.toolType = 10;

        } else if (btnId == R.id.ds_photo_editor_btn_round_corner) {
            showAdjustmentPanel(6);
            editorActivity.toolType = 2;

        } else if (btnId == R.id.ds_photo_editor_btn_pixelate) {
            showAdjustmentPanel(7);
            editorActivity.toolType = 11;

        } else if (btnId == R.id.ds_photo_editor_btn_sharpness) {
            showAdjustmentPanel(8);
            editorActivity.toolType = 9;

        } else if (btnId == R.id.ds_photo_editor_btn_vignette) {
            showAdjustmentPanel(9);
            editorActivity.toolType = 5;

        } else if (btnId == R.id.ds_photo_editor_btn_orientation) {
            // Show layout orientation fragment
            OrientationFragment fragment = new OrientationFragment();

            // The panel replaces whatever is in the bottom bar fragment container of the
            // activity's fragment manager, and addToBackStack lets a back press bring back the
            // previous content.
            FragmentManager fragmentManager = editorActivity.getFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.ds_photo_editor_bottom_bar_fragment_container, fragment);
            transaction.addToBackStack(null);
            transaction.commit();

            // Set current tool
            editorActivity.toolType = 7;

        } else if (btnId == R.id.ds_photo_editor_btn_filters) {
            // Show LUT fragment
            FilterFragment fragment = new FilterFragment();

            // Same transaction shape as the orientation branch, with FilterFragment as the panel.
            FragmentManager fragmentManager = editorActivity.getFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.ds_photo_editor_bottom_bar_fragment_container, fragment);
            transaction.addToBackStack(null);
            transaction.commit();

            // Set current tool
            editorActivity.toolType = 0;

        } else if (btnId == R.id.ds_photo_editor_btn_frame) {
            // Frame panel, shown the same way as the filter panel.
            FrameFragment fragment = new FrameFragment();

            FragmentManager fragmentManager = editorActivity.getFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.ds_photo_editor_bottom_bar_fragment_container, fragment);
            transaction.addToBackStack(null);
            transaction.commit();

            // Set current tool
            editorActivity.toolType = 1;

        } else if (btnId == R.id.ds_photo_editor_btn_crop) {
            // Clear previous result
            DsPhotoEditorActivity.intentResult = null;

            // Pass current full-resolution bitmap to the tool
            DsPhotoEditorCropActivity.original = editorActivity.getHdBitmap();

            // startActivityForResult is called on the host activity, so the result goes to the
            // activity rather than to this fragment. Each launched tool uses its own request code
            // (3 crop, 1 sticker, 2 text, 4 draw), so the codes tell its results apart.
            Intent intent = new Intent(editorActivity, DsPhotoEditorCropActivity.class);
            editorActivity.startActivityForResult(intent, 3);

            // Set current tool
            editorActivity.toolType = 6;

        } else if (btnId == R.id.ds_photo_editor_btn_sticker) {
            // Clear previous result
            DsPhotoEditorActivity.intentResult = null;

            // Pass current full-resolution bitmap to the tool
            DsPhotoEditorStickerActivity.original = editorActivity.getHdBitmap();

            // Same launch pattern as crop, with request code 1.
            Intent intent = new Intent(editorActivity, DsPhotoEditorStickerActivity.class);
            editorActivity.startActivityForResult(intent, 1);

            // Set current tool
            editorActivity.toolType = 13;

        } else if (btnId == R.id.ds_photo_editor_btn_text) {
            // Clear previous result
            DsPhotoEditorActivity.intentResult = null;

            // Pass current full-resolution bitmap to the tool
            DsPhotoEditorTextActivity.original = editorActivity.getHdBitmap();

            // Same launch pattern, with request code 2.
            Intent intent = new Intent(editorActivity, DsPhotoEditorTextActivity.class);
            editorActivity.startActivityForResult(intent, 2);

            // Set current tool
            editorActivity.toolType = 14;
        } else if (btnId == R.id.ds_photo_editor_btn_draw) {
            // Clear previous result
            DsPhotoEditorActivity.intentResult = null;

            // Pass current full-resolution bitmap to the tool
            DsPhotoEditorDrawActivity.original = editorActivity.getHdBitmap();

            // Same launch pattern, with request code 4.
            Intent intent = new Intent(editorActivity, DsPhotoEditorDrawActivity.class);
            editorActivity.startActivityForResult(intent, 4);

            // Set current tool
            editorActivity.toolType = 12;
        }
    }

    /**
     * Show adjustment panel
     */
    public final void showAdjustmentPanel(int type) {
        // Each tap builds a fresh AdjustFragment and passes type under the key "TYPE" in its
        // arguments. The arguments are set before the transaction commits, so they are in place
        // when the fragment is created.
        Fragment fragment = new AdjustFragment();

        FragmentManager fragmentManager = editorActivity.getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", type);
        fragment.setArguments(bundle);

        // Replacing and adding to the back stack matches the other panels, so back returns to this
        // bar.
        transaction.replace(R.id.ds_photo_editor_bottom_bar_fragment_container, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Saving the offset here and restoring it in onResume keeps the bar at the same scroll
     * position when this fragment instance comes back. scrollPosition starts at 0, so the first
     * resume scrolls to the start.
     */
    @Override
    public final void onPause() {
        super.onPause();
        scrollPosition = scrollView.getScrollX();
    }

    @Override
    public final void onResume() {
        super.onResume();
        scrollView.setScrollX(scrollPosition);
    }
}
