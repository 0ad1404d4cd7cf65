/*
 * Handles a tap on the camera control. When neither the camera nor the storage-write permission
 * reads as denied, it launches CameraPermissionTask on the activity's lifecycle scope with the
 * main dispatcher. Otherwise it requests both permissions through the activity's cameraPermissions
 * launcher, and another callback handles that result.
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

public final class CameraPermissionClickListener implements View.OnClickListener {

    public final HomeActivity activity;

    public CameraPermissionClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Both checks must pass; one denied permission sends the tap to the request branch
        // instead.
        if (PermissionHelper.checkPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_DENIED
                && PermissionHelper.checkPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_DENIED) {
            LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(activity);
            TaskLauncher.launch(scope, MainDispatcherHolder.dispatcher, new CameraPermissionTask(activity, null));
        } else {
            activity.cameraPermissions.launch(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE});
        }
    }
}
