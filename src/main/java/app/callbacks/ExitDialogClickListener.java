/*
 * Dismisses the dialog and restores the home views just as DialogDismissClickListener does, then
 * moves the activity's task to the back so the app leaves the foreground without being finished.
 */
package app.callbacks;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.anime.piceditor.HomeActivity;

public final class ExitDialogClickListener implements View.OnClickListener {

    public final AlertDialog dialog;
    public final HomeActivity activity;

    public ExitDialogClickListener(AlertDialog dialog, HomeActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        activity.binding.startButton.setClickable(true);
        activity.binding.cameraButton.setVisibility(View.VISIBLE);
        activity.binding.galleryButton.setVisibility(View.VISIBLE);
        activity.binding.shareButton.setVisibility(View.VISIBLE);
        activity.binding.logoImage.setVisibility(View.VISIBLE);
        activity.binding.startButton.setVisibility(View.VISIBLE);
        activity.binding.titleText.setVisibility(View.VISIBLE);
        // Passing true moves the task back even when this activity is not the task's root; the
        // views restored above are what the user sees on return.
        activity.moveTaskToBack(true);
    }
}
