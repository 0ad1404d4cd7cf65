package androidx.lifecycle;

/**
 * Adds to LifecycleObserver one callback that takes an owner and an event.
 */
public interface k extends LifecycleObserver {
    void b(LifecycleOwner owner, Lifecycle.Event event);
}
