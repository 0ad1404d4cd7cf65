/*
 * Two roles share the two untyped fields. As a picker callback, activity is the HomeActivity and
 * launcher the editor launcher, and a picked image URI is opened in the photo editor. As guarded
 * work, the same fields hold an EventUploader and a Destination, and execute loads that
 * destination's pending events from the uploader's event store.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import com.anime.piceditor.HomeActivity;
import com.dsphotoeditor.sdk.activity.DsPhotoEditorActivity;

import sync.SyncGuard;
import transport.Destination;
import upload.EventUploader;

public final class PhotoGalleryResultHandler implements ActivityResultCallback, SyncGuard.GuardedWork {

    public final Object activity;
    public final Object launcher;

    public PhotoGalleryResultHandler(Object activity, Object launcher) {
        this.activity = activity;
        this.launcher = launcher;
    }

    @Override
    public final void onActivityResult(Object uri) {
        // A cancelled picker delivers no URI: nothing to edit.
        if (uri == null) {
            return;
        }
        HomeActivity home = (HomeActivity) activity;
        ActivityResultLauncher passPhotoGallery = (ActivityResultLauncher) launcher;
        // The picker's result is cast to Uri and set as the editor's data, as the camera handler
        // does with its file URI.
        Intent intent = new Intent(home, DsPhotoEditorActivity.class).setData((Uri) uri);
        intent.putExtra("ds_photo_editor_output_directory", "Lite Photo Editor");
        passPhotoGallery.launch(new Intent(intent));
    }

    @Override
    public final Object execute() {
        EventUploader uploader = (EventUploader) activity;
        Destination destination = (Destination) launcher;
        return uploader.eventStore.loadPendingEvents(destination);
    }
}
