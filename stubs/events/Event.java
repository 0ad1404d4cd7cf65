// Stands in for a library event object.
package events;

public class Event {
}
