/*
 * Handles a tap on the gallery control. If reading external storage reads as denied, it requests
 * that single permission through the activity's galleryPermissions launcher; otherwise it launches
 * GalleryPermissionTask on the activity's lifecycle scope using the main dispatcher.
 */
package app.callbacks;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import com.anime.piceditor.HomeActivity;

import dispatch.MainDispatcherHolder;
import permissions.PermissionHelper;
import tasks.TaskLauncher;

public final class GalleryPermissionClickListener implements View.OnClickListener {

    public final HomeActivity activity;

    public GalleryPermissionClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Only an explicit denied value triggers the request; any other result from the helper
        // counts as granted.
        if (PermissionHelper.checkPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
            activity.galleryPermissions.launch(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE});
        } else {
            LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(activity);
            TaskLauncher.launch(scope, MainDispatcherHolder.dispatcher, new GalleryPermissionTask(activity, null));
        }
    }
}
