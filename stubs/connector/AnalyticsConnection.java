// Stands in for Firebase's AnalyticsConnector: registers a listener for an origin; null when refused.
package connector;

import analytics.CrashAnalyticsListener;

public interface AnalyticsConnection {
    Handle registerListener(String origin, CrashAnalyticsListener listener);

    interface Handle {
    }
}
