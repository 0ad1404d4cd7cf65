// Stands in for the transport runtime's TransportContext: the backend that events go to.
package transport;

public final class Destination {
    public final String name;

    public Destination(String name) {
        this.name = name;
    }
}
