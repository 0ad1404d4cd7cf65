/*
 * Coroutine body that reopens the bundled editor activity on the current image through the result
 * screen's editLauncher and returns Unit at once, without waiting for the edit to finish.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;

import com.anime.piceditor.ResultActivity;
import com.dsphotoeditor.sdk.activity.DsPhotoEditorActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Edit button body: opens the editor again on the image; its result replaces the image shown.
 */
public final class ResultEditTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public final ResultActivity activity;
    public final Uri uri;

    public ResultEditTask(ResultActivity activity, Uri uri, Continuation<?> continuation) {
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // The image goes in as intent data, which the editor opens through the content resolver;
        // the output-directory extra names the subfolder of the app's external Pictures directory
        // where the editor's save writes its JPEG.
        Intent intent = new Intent(activity, DsPhotoEditorActivity.class).setData(uri);
        intent.putExtra("ds_photo_editor_output_directory", "Lite Photo Editor");
        activity.editLauncher.launch(intent);
        return Unit.INSTANCE;
    }
}
