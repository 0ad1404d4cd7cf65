/*
 * Serves two unrelated roles, chosen by which interface method runs. As a permission-result
 * callback, target is the HomeActivity: any refused permission shows a short snackbar, otherwise
 * GalleryResultTask is launched on the activity's lifecycle scope. As a cursor function, target is
 * the EventDatabase, and every cursor row is recorded as dropped events with the message-too-old
 * reason.
 */
package app.callbacks;

import android.database.Cursor;

import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import com.anime.piceditor.HomeActivity;
import com.anime.piceditor.R;
import com.google.android.material.snackbar.Snackbar;

import dispatch.MainDispatcherHolder;
import metrics.DroppedEvents;
import persistence.EventDatabase;
import tasks.TaskLauncher;

import java.util.Map;

public final class GalleryResultHandler implements ActivityResultCallback, EventDatabase.CursorFunction {

    /**
     * Cast to HomeActivity or EventDatabase depending on the method called; a target of the other
     * type throws ClassCastException.
     */
    public final Object target;

    public GalleryResultHandler(Object target) {
        this.target = target;
    }

    @Override
    public final void onActivityResult(Object result) {
        HomeActivity activity = (HomeActivity) target;
        Map map = (Map) result;
        // The result maps each requested permission to its grant flag, so
        // {READ_EXTERNAL_STORAGE=false} shows the snackbar and launches nothing.
        if (map.values().contains(Boolean.FALSE)) {
            Snackbar.make(activity.binding.root, R.string.permission_denied, Snackbar.LENGTH_SHORT).show();
        } else {
            LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(activity);
            TaskLauncher.launch(scope, MainDispatcherHolder.dispatcher, new GalleryResultTask(activity, null));
        }
    }

    @Override
    public final Object processCursor(Object cursor) {
        EventDatabase database = (EventDatabase) target;
        Cursor rows = (Cursor) cursor;
        // Each row holds a drop count and its log source.
        while (rows.moveToNext()) {
            // Column 0 is read as the count and column 1 as the source, so the query must select
            // them in that order.
            int count = rows.getInt(0);
            String source = rows.getString(1);
            database.recordDroppedEvents(count, DroppedEvents.Reason.MESSAGE_TOO_OLD, source);
        }
        // Returns null; the work is done by the recordDroppedEvents calls.
        return null;
    }
}
