/*
 * Bundles three callbacks that share one target field. A permission result either shows a denied
 * snackbar or launches HomeStartupTask on the activity's lifecycle scope. Guarded work runs the
 * stored task's perform and returns its value. When the analytics connection becomes available, it
 * registers a crash-analytics listener, trying the clx origin first and the crash origin second.
 * On success it installs a breadcrumb receiver and a blocking event logger on both the listener
 * and the proxy.
 */
package app.callbacks;

import android.util.Log;

import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import analytics.AnalyticsProxy;
import analytics.CrashAnalyticsListener;
import breadcrumbs.BreadcrumbHandler;
import connector.AnalyticsConnection;
import deferred.DeferredValue;
import deferred.ValueProvider;
import dispatch.MainDispatcherHolder;
import logging.BlockingEventLogger;
import logging.BreadcrumbReceiver;
import logging.OriginEventLogger;
import persistence.StoreTask;
import sync.SyncGuard;
import tasks.TaskLauncher;

import com.anime.piceditor.HomeActivity;
import com.anime.piceditor.R;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.internal.Logger;

import java.util.Map;

/**
 * The target field holds a different type per interface: a HomeActivity for permission results,
 * a StoreTask for guarded work, and an AnalyticsProxy for the deferred analytics value.
 */
public final class HomeStartupHandler implements ActivityResultCallback, SyncGuard.GuardedWork, DeferredValue.Handler {

    public final Object target;

    public HomeStartupHandler(Object target) {
        this.target = target;
    }

    @Override
    public final void onActivityResult(Object result) {
        HomeActivity home = (HomeActivity) target;
        Map map = (Map) result;
        // A single false grant among the requested permissions refuses the whole request.
        if (map.values().contains(Boolean.FALSE)) {
            Snackbar.make(home.binding.root, R.string.permission_denied, Snackbar.LENGTH_SHORT).show();
        } else {
            LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(home);
            TaskLauncher.launch(scope, MainDispatcherHolder.dispatcher, new HomeStartupTask(home, null));
        }
    }

    @Override
    public final Object execute() {
        return ((StoreTask) target).perform();
    }

    @Override
    public final void onAvailable(ValueProvider result) {
        AnalyticsProxy proxy = (AnalyticsProxy) target;
        Logger logger = Logger.getLogger();
        logger.d("AnalyticsConnector now available.");
        // The provider's value is cast to AnalyticsConnection; any other type throws here.
        AnalyticsConnection connection = (AnalyticsConnection) result.get();
        OriginEventLogger originLogger = new OriginEventLogger(connection);
        CrashAnalyticsListener listener = new CrashAnalyticsListener();
        // Registers under the clx origin first; a null handle means that registration was refused.
        AnalyticsConnection.Handle handle = connection.registerListener("clx", listener);
        if (handle == null) {
            if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.",
                        null);
            }
            // Falls back to the crash origin; success here also logs a warning suggesting an
            // analytics library update.
            handle = connection.registerListener("crash", listener);
            if (handle != null) {
                Log.w("FirebaseCrashlytics",
                        "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.",
                        null);
            }
        }
        // A null handle after both attempts leaves the listener and proxy untouched and only logs
        // a warning.
        if (handle != null) {
            logger.d("Registered Firebase Analytics listener.");
            BreadcrumbReceiver breadcrumbReceiver = new BreadcrumbReceiver();
            BlockingEventLogger blockingLogger = new BlockingEventLogger(originLogger);
            // Holding the proxy's lock while copying the pending handlers and setting the four
            // fields makes the switch one step for any code that also locks the proxy.
            synchronized (proxy) {
                // Every handler queued before the connection existed is registered with the new
                // receiver, so earlier registrations carry over.
                for (BreadcrumbHandler handler : proxy.pendingBreadcrumbHandlers) {
                    breadcrumbReceiver.registerHandler(handler);
                }
                listener.breadcrumbReceiver = breadcrumbReceiver;
                // The listener and the proxy end up sharing the same receiver and logger
                // instances.
                listener.originEventReceiver = blockingLogger;
                proxy.breadcrumbSource = breadcrumbReceiver;
                proxy.eventLogger = blockingLogger;
            }
        } else {
            logger.w("Could not register Firebase Analytics listener; a listener is already registered.", null);
        }
    }
}
