/*
 * Closes the given dialog and puts the home screen back in use by making the start button
 * clickable again and showing the camera, gallery, share, logo, start and title views.
 */
package app.callbacks;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.anime.piceditor.HomeActivity;

public final class DialogDismissClickListener implements View.OnClickListener {

    public final AlertDialog dialog;
    public final HomeActivity activity;

    public DialogDismissClickListener(AlertDialog dialog, HomeActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        // Re-enables the button that StartProcessClickListener disables before launching its task.
        activity.binding.startButton.setClickable(true);
        activity.binding.cameraButton.setVisibility(View.VISIBLE);
        activity.binding.galleryButton.setVisibility(View.VISIBLE);
        activity.binding.shareButton.setVisibility(View.VISIBLE);
        activity.binding.logoImage.setVisibility(View.VISIBLE);
        activity.binding.startButton.setVisibility(View.VISIBLE);
        activity.binding.titleText.setVisibility(View.VISIBLE);
    }
}
