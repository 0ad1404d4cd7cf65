/*
 * Coroutine body that removes the shown image's file from disk and then finishes the result
 * screen, completing synchronously with Unit.
 */
package app.callbacks;

import android.net.Uri;

import com.anime.piceditor.ResultActivity;

import java.io.File;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Delete button body: deletes the image file and closes the screen.
 */
public final class ResultDeleteTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public final ResultActivity activity;
    public final Uri uri;

    public ResultDeleteTask(ResultActivity activity, Uri uri, Continuation<?> continuation) {
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // The URI's path is treated as a filesystem path, which matches the file URIs the editor's
        // save returns; the screen closes whether or not delete() succeeds.
        new File(uri.getPath()).delete();
        activity.finish();
        return Unit.INSTANCE;
    }
}
