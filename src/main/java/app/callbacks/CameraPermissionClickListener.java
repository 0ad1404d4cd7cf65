package app.callbacks;

import android.view.View;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import com.anime.piceditor.HomeActivity;

import dispatch.MainDispatcherHolder;
import permissions.PermissionHelper;
import tasks.TaskLauncher;

/**
 * Starts the camera flow only when both the camera and write-storage checks pass; otherwise it
 * requests permissions.
 */
public final class CameraPermissionClickListener implements View.OnClickListener {

    public final HomeActivity activity;

    public CameraPermissionClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // -1 means the permission is denied
        if (PermissionHelper.checkPermission(activity, "android.permission.CAMERA") != -1
                && PermissionHelper.checkPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") != -1) {
            LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(activity);
            TaskLauncher.launch(scope, MainDispatcherHolder.dispatcher, new CameraPermissionTask(activity, null));
        } else {
            activity.cameraPermissions.launch(new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"});
        }
    }
}
