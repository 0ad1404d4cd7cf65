// Stands in for Crashlytics' analytics deferred proxy: handlers queued until analytics arrives, then its source and logger.
package analytics;

import breadcrumbs.BreadcrumbHandler;
import logging.BlockingEventLogger;
import logging.BreadcrumbReceiver;

import java.util.ArrayList;

public final class AnalyticsProxy {
    public final ArrayList<BreadcrumbHandler> pendingBreadcrumbHandlers = new ArrayList<>();
    public BreadcrumbReceiver breadcrumbSource;
    public BlockingEventLogger eventLogger;
}
