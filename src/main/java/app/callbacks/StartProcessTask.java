/*
 * Coroutine body for the home screen that builds a HomeRefreshAction on the held HomeActivity for
 * each invoke and returns whatever that action's run returns on the supplied continuation.
 */
package app.callbacks;

import com.anime.piceditor.HomeActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Start button body: after the ad, offers camera and gallery.
 */
public final class StartProcessTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public final HomeActivity activity;

    public StartProcessTask(HomeActivity activity, Continuation<?> continuation) {
        this.activity = activity;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return new HomeRefreshAction(activity).run(continuation);
    }
}
