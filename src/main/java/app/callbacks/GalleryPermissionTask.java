/*
 * Coroutine body for the home screen that builds a HomeGalleryPickAction on the held HomeActivity
 * for each invoke and returns whatever that action's run returns on the supplied continuation.
 */
package app.callbacks;

import com.anime.piceditor.HomeActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Gallery button body: after the ad, opens the image picker.
 */
public final class GalleryPermissionTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public final HomeActivity activity;

    public GalleryPermissionTask(HomeActivity activity, Continuation<?> continuation) {
        this.activity = activity;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // A new action object is made on every invoke, so no state is kept from one run to the
        // next.
        return new HomeGalleryPickAction(activity).run(continuation);
    }
}
