// Stands in for a library event listener.
package events;

public interface EventListener {
    void onEvent(Event event);
}
