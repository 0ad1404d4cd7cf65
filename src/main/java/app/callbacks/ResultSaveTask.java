package app.callbacks;

import com.anime.piceditor.ResultActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Save button body: the editor already saved the image; closes the screen after the ad.
 */
public final class ResultSaveTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public final ResultActivity activity;

    /**
     * The continuation fits the suspend-lambda constructor shape; only the activity is kept.
     */
    public ResultSaveTask(ResultActivity activity, Continuation<?> continuation) {
        this.activity = activity;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // The action's result is returned as is, so if run suspends, this body suspends with it.
        return new ResultFinishAction(activity).run(continuation);
    }
}
