// Stands in for Crashlytics' BlockingAnalyticsEventLogger, which wraps the origin logger.
package logging;

public final class BlockingEventLogger {
    public final OriginEventLogger logger;

    public BlockingEventLogger(OriginEventLogger logger) {
        this.logger = logger;
    }
}
