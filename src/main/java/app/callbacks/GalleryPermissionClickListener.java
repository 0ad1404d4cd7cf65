package app.callbacks;

import android.view.View;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import com.anime.piceditor.HomeActivity;

import dispatch.MainDispatcherHolder;
import permissions.PermissionHelper;
import tasks.TaskLauncher;

/**
 * Opens the gallery flow once the read-storage permission is granted, asking for it first if not.
 */
public final class GalleryPermissionClickListener implements View.OnClickListener {

    public final HomeActivity activity;

    public GalleryPermissionClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // -1 means the permission is denied
        if (PermissionHelper.checkPermission(activity, "android.permission.READ_EXTERNAL_STORAGE") == -1) {
            // The permission result callback continues the flow once the user answers.
            activity.galleryPermissions.launch(new String[]{"android.permission.READ_EXTERNAL_STORAGE"});
        } else {
            LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(activity);
            TaskLauncher.launch(scope, MainDispatcherHolder.dispatcher, new GalleryPermissionTask(activity, null));
        }
    }
}
