// Stands in for Crashlytics' BreadcrumbAnalyticsEventReceiver: keeps the breadcrumb handlers registered with it.
package logging;

import breadcrumbs.BreadcrumbHandler;

import java.util.ArrayList;
import java.util.List;

public final class BreadcrumbReceiver {
    public final List<BreadcrumbHandler> handlers = new ArrayList<>();

    public void registerHandler(BreadcrumbHandler handler) {
        handlers.add(handler);
    }
}
