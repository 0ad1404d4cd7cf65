/*
 * On tap, launches ResultEditTask for the stored URI on the ResultActivity's lifecycle scope with
 * the main dispatcher.
 */
package app.callbacks;

import android.net.Uri;
import android.view.View;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import com.anime.piceditor.ResultActivity;

import dispatch.MainDispatcherHolder;
import tasks.TaskLauncher;

public final class ResultEditClickListener implements View.OnClickListener {

    public final ResultActivity activity;
    /**
     * Fixed when the listener is built; the task gets this URI, not one read at tap time.
     */
    public final Uri uri;

    public ResultEditClickListener(ResultActivity activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public final void onClick(View v) {
        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(activity);
        TaskLauncher.launch(scope, MainDispatcherHolder.dispatcher, new ResultEditTask(activity, uri, null));
    }
}
