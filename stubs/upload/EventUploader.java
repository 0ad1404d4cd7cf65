// Stands in for the transport runtime's Uploader, which uploads from its event store.
package upload;

import persistence.EventDatabase;

public final class EventUploader {
    public final EventDatabase eventStore;

    public EventUploader(EventDatabase eventStore) {
        this.eventStore = eventStore;
    }
}
