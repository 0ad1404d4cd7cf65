/*
 * Handles two callbacks through one target. An activity result with RESULT_OK opens ResultActivity
 * carrying the returned data URI, and any other code does nothing. When the deferred native crash
 * component becomes available, it logs at debug level if that level is enabled and stores the
 * component in the proxy's componentRef.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.anime.piceditor.HomeActivity;
import com.anime.piceditor.ResultActivity;

import deferred.DeferredValue;
import deferred.ValueProvider;
import nativecrash.NativeComponent;
import nativecrash.NativeComponentProxy;

/**
 * The target field is a HomeActivity for activity results and a NativeComponentProxy for the
 * deferred native component.
 */
public final class ResultLaunchHandler implements ActivityResultCallback, DeferredValue.Handler {

    public final Object target;

    public ResultLaunchHandler(Object target) {
        this.target = target;
    }

    @Override
    public final void onActivityResult(Object result) {
        HomeActivity home = (HomeActivity) target;
        ActivityResult activityResult = (ActivityResult) result;
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            Intent intent = new Intent(home, ResultActivity.class);
            Intent data = activityResult.getData();
            // A missing data intent still starts ResultActivity, with a null data URI.
            home.startActivity(intent.setData(data != null ? data.getData() : null));
        }
    }

    @Override
    public final void onAvailable(ValueProvider result) {
        NativeComponentProxy proxy = (NativeComponentProxy) target;
        // The debug message is written only when the FirebaseCrashlytics tag is loggable at debug
        // level.
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        // Stores the component in the proxy's reference; the cast throws if the provider yields
        // another type.
        proxy.componentRef.set((NativeComponent) result.get());
    }
}
