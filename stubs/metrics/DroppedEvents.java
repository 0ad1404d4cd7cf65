// Stands in for the transport runtime's LogEventDropped metrics and its drop reasons.
package metrics;

public final class DroppedEvents {
    /**
     * Only two reasons here; the real metrics define more.
     */
    public enum Reason { MESSAGE_TOO_OLD, MAX_RETRIES_REACHED }
}
