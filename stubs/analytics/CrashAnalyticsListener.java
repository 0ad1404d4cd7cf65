// Stands in for Crashlytics' analytics connector listener, which passes events to its two receivers.
package analytics;

import logging.BlockingEventLogger;
import logging.BreadcrumbReceiver;

public final class CrashAnalyticsListener {
    public BreadcrumbReceiver breadcrumbReceiver;
    public BlockingEventLogger originEventReceiver;
}
