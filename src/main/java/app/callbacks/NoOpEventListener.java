package app.callbacks;

import events.Event;
import events.EventListener;

/**
 * Shared stateless listener that ignores every event; reuse the single instance rather than
 * creating new ones.
 */
public final class NoOpEventListener implements EventListener {

    public static final NoOpEventListener instance = new NoOpEventListener();

    @Override
    public final void onEvent(Event event) {
        // Nothing to do with the event.
    }
}
