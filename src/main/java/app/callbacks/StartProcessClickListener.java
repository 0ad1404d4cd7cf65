/*
 * On tap, disables the start button and launches StartProcessTask on the home activity's lifecycle
 * scope with the main dispatcher.
 */
package app.callbacks;

import android.view.View;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import com.anime.piceditor.HomeActivity;

import dispatch.MainDispatcherHolder;
import tasks.TaskLauncher;

public final class StartProcessClickListener implements View.OnClickListener {

    public final HomeActivity activity;

    public StartProcessClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Disabled before launching so repeated taps cannot start the task twice; the dialog
        // listeners make it clickable again.
        activity.binding.startButton.setClickable(false);
        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(activity);
        TaskLauncher.launch(scope, MainDispatcherHolder.dispatcher, new StartProcessTask(activity, null));
    }
}
