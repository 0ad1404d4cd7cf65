/*
 * Gives Java code one call to launch a coroutine in a scope with an extra context.
 */
package tasks;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * Starts a coroutine body in a scope, on the given context.
 */
public final class TaskLauncher {

    private TaskLauncher() {
    }

    public static Job launch(CoroutineScope scope, CoroutineContext context,
            Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?> block) {
        // DEFAULT start schedules the block at once on the context's dispatcher, and the returned
        // Job can be joined or cancelled.
        return BuildersKt.launch(scope, context, CoroutineStart.DEFAULT, block);
    }
}
