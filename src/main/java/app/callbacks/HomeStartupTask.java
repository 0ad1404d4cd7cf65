/*
 * Coroutine body for the home screen that builds a HomeStartupAction on the held HomeActivity for
 * each invoke and returns whatever that action's run returns on the supplied continuation.
 */
package app.callbacks;

import com.anime.piceditor.HomeActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Camera permissions granted: after the ad, starts the camera.
 */
public final class HomeStartupTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public final HomeActivity activity;

    public HomeStartupTask(HomeActivity activity, Continuation<?> continuation) {
        this.activity = activity;
    }

    /**
     * The action is built fresh on every invoke, so nothing carries over between runs; its run
     * result on the caller's continuation is handed straight back.
     */
    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return new HomeStartupAction(activity).run(continuation);
    }
}
