// Stands in for the transport runtime's SynchronizationGuard, which runs GuardedWork in a critical section.
package sync;

public interface SyncGuard {
    interface GuardedWork {
        Object execute();
    }
}
