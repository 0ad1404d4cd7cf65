/*
 * On tap, launches ResultSaveTask on the ResultActivity's lifecycle scope with the main
 * dispatcher. Unlike the edit, share and delete listeners, it passes the task only the activity
 * and no URI.
 */
package app.callbacks;

import android.view.View;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import com.anime.piceditor.ResultActivity;

import dispatch.MainDispatcherHolder;
import tasks.TaskLauncher;

public final class ResultSaveClickListener implements View.OnClickListener {

    public final ResultActivity activity;

    public ResultSaveClickListener(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(activity);
        TaskLauncher.launch(scope, MainDispatcherHolder.dispatcher, new ResultSaveTask(activity, null));
    }
}
