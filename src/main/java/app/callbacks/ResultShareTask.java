/*
 * Coroutine body that holds the result screen and a URI to share, and on each invoke builds a
 * ResultShareAction from them and returns whatever its run returns on the supplied continuation.
 */
package app.callbacks;

import android.net.Uri;

import com.anime.piceditor.ResultActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Share button body: after the ad, shares the image.
 */
public final class ResultShareTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public final ResultActivity activity;
    public final Uri uri;

    public ResultShareTask(ResultActivity activity, Uri uri, Continuation<?> continuation) {
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // A fresh action is built per invoke, so nothing is kept between runs.
        return new ResultShareAction(activity, uri).run(continuation);
    }
}
