/*
 * Wraps a Runnable so that whichever thread runs it drops to Android background priority before
 * the wrapped task starts.
 */
package app.concurrent;

import android.os.Process;

/**
 * Ensures that threads are given background priority.
 */
public final class ThreadPriorityRunnable implements Runnable {
    public final Runnable runnable;

    public ThreadPriorityRunnable(final Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void run() {
        // This is never restored, so the thread keeps background priority after run returns.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

        runnable.run();
    }
}
