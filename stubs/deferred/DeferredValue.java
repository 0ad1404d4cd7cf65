// Stands in for Firebase's Deferred: a value that arrives later and is handed to a Handler.
package deferred;

public interface DeferredValue {
    interface Handler {
        void onAvailable(ValueProvider result);
    }
}
