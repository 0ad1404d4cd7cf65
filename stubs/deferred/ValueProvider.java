// Stands in for Firebase's Provider: supplies a value.
package deferred;

public interface ValueProvider {
    Object get();
}
