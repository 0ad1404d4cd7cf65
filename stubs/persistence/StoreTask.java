// Stands in for a unit of work on the transport runtime's event store.
package persistence;

public interface StoreTask {
    Object perform();
}
