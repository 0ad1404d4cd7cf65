// Stands in for the transport runtime's SQLite event store: pending events per destination, dropped-event counts.
package persistence;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import metrics.DroppedEvents;
import transport.Destination;

import java.util.ArrayList;
import java.util.List;

public final class EventDatabase extends SQLiteOpenHelper {
    public interface CursorFunction {
        Object processCursor(Object cursor);
    }

    public EventDatabase(Context context) {
        super(context, "events.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE events (destination TEXT NOT NULL, payload TEXT)");
        db.execSQL("CREATE TABLE dropped (source TEXT, reason TEXT, count INTEGER NOT NULL, PRIMARY KEY (source, reason))");
    }

    /**
     * Leaves the schema unchanged on any version change, unlike the real store, which migrates its
     * tables.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void recordDroppedEvents(long count, DroppedEvents.Reason reason, String source) {
        SQLiteDatabase db = getWritableDatabase();
        Object[] key = {source, reason.name()};
        db.execSQL("INSERT OR IGNORE INTO dropped VALUES (?, ?, 0)", key);
        db.execSQL("UPDATE dropped SET count = count + ? WHERE source = ? AND reason = ?", new Object[]{count, key[0], key[1]});
    }

    public List<String> loadPendingEvents(Destination destination) {
        List<String> events = new ArrayList<>();
        try (Cursor c = getReadableDatabase().rawQuery("SELECT payload FROM events WHERE destination = ? ORDER BY rowid",
                new String[]{destination.name})) {
            while (c.moveToNext()) events.add(c.getString(0));
        }
        return events;
    }
}
