/*
 * Depending on what target holds, either forwards an editor result to ResultActivity or records
 * dropped events. With a HomeActivity target, a RESULT_OK activity result starts ResultActivity
 * with the returned URI as its data. With an EventDatabase target, each cursor row is recorded as
 * dropped events with the max-retries reason.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.anime.piceditor.HomeActivity;
import com.anime.piceditor.ResultActivity;

import metrics.DroppedEvents;
import persistence.EventDatabase;

public final class HomeResultHandler implements ActivityResultCallback, EventDatabase.CursorFunction {

    public final Object target;

    public HomeResultHandler(Object target) {
        this.target = target;
    }

    @Override
    public final void onActivityResult(Object result) {
        HomeActivity activity = (HomeActivity) target;
        ActivityResult activityResult = (ActivityResult) result;
        // Cancelled or failed results start nothing.
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            Intent intent = new Intent(activity, ResultActivity.class);
            Intent data = activityResult.getData();
            // A result with no data intent still opens ResultActivity, but with a null data URI.
            activity.startActivity(intent.setData(data != null ? data.getData() : null));
        }
    }

    @Override
    public final Object processCursor(Object cursor) {
        EventDatabase database = (EventDatabase) target;
        Cursor rows = (Cursor) cursor;
        // Each row holds a drop count and its log source.
        while (rows.moveToNext()) {
            int count = rows.getInt(0);
            String source = rows.getString(1);
            // Same row loop as GalleryResultHandler, tagged with a different drop reason.
            database.recordDroppedEvents(count, DroppedEvents.Reason.MAX_RETRIES_REACHED, source);
        }
        return null;
    }
}
