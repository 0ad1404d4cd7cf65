// Stands in for Crashlytics' CrashlyticsOriginAnalyticsEventLogger over an analytics connection.
package logging;

import connector.AnalyticsConnection;

public final class OriginEventLogger {
    public final AnalyticsConnection connection;

    public OriginEventLogger(AnalyticsConnection connection) {
        this.connection = connection;
    }
}
