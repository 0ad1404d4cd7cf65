/*
 * Receives the camera's boolean capture result and, on success, opens the photo editor on the file
 * at the activity's currentPhotoPath, sending the editor's own result through the supplied
 * launcher.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import com.anime.piceditor.HomeActivity;
import com.dsphotoeditor.sdk.activity.DsPhotoEditorActivity;

import java.io.File;

public final class CameraResultHandler implements ActivityResultCallback {

    public final HomeActivity activity;
    public final ActivityResultLauncher launcher;

    public CameraResultHandler(HomeActivity activity, ActivityResultLauncher launcher) {
        this.activity = activity;
        this.launcher = launcher;
    }

    @Override
    public final void onActivityResult(Object result) {
        // Expects currentPhotoPath to be set before the camera launch; a cancelled camera reports
        // false and nothing is edited.
        if (!Boolean.TRUE.equals(result)) {
            return;
        }
        String path = activity.currentPhotoPath;
        // Uri.fromFile builds a file-scheme URI from the stored path; a null path throws in the
        // File constructor.
        Uri imageUri = Uri.fromFile(new File(path));
        Intent intent = new Intent(activity, DsPhotoEditorActivity.class).setData(imageUri);
        intent.putExtra("ds_photo_editor_output_directory", "Lite Photo Editor");
        // The launched copy, made by Intent's copy constructor, carries both the data URI and the
        // output-directory extra.
        launcher.launch(new Intent(intent));
    }
}
