/*
 * Robolectric tests of the app's callback handlers: analytics wiring when a connection becomes
 * available, store and upload tasks, dropped-event counts written from cursors, publishing a
 * native component, and a background-priority runnable. Each test builds its collaborators
 * directly and checks the objects they end up sharing.
 */
package app.callbacks;

import static org.junit.Assert.*;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Process;

import analytics.AnalyticsProxy;
import analytics.CrashAnalyticsListener;
import app.concurrent.ThreadPriorityRunnable;
import breadcrumbs.BreadcrumbHandler;
import connector.AnalyticsConnection;
import events.Event;
import nativecrash.NativeComponent;
import nativecrash.NativeComponentProxy;
import persistence.EventDatabase;
import persistence.StoreTask;
import transport.Destination;
import upload.EventUploader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LibraryCallbacksTest {

    @Test
    public void onAvailableWiresBreadcrumbsUnderClxElseCrashElseNothing() {
        // There are three cases: both origins accepted, only crash, and none. The handler is
        // expected to try clx before crash.
        for (String[] accepts : new String[][]{{"clx", "crash"}, {"crash"}, {}}) {
            AnalyticsProxy proxy = new AnalyticsProxy();
            BreadcrumbHandler handler = new BreadcrumbHandler() {};
            proxy.pendingBreadcrumbHandlers.add(handler);
            List<String> used = new ArrayList<>();
            CrashAnalyticsListener[] listener = new CrashAnalyticsListener[1];
            AnalyticsConnection connection = (origin, l) -> {
                // The listener is captured before the origin check, so it is set even when every
                // origin is refused, which the empty case relies on.
                listener[0] = l;
                if (!Arrays.asList(accepts).contains(origin)) return null;
                used.add(origin);
                return new AnalyticsConnection.Handle() {};
            };
            // The pending breadcrumb handler is added before onAvailable so the test can check
            // that it moves into the new breadcrumb source.
            new HomeStartupHandler(proxy).onAvailable(() -> connection);
            if (accepts.length == 0) {
                assertTrue(used.isEmpty());
                assertNull(proxy.breadcrumbSource);
                assertNull(proxy.eventLogger);
                assertNull(listener[0].breadcrumbReceiver);
                continue;
            }
            // Only the first accepted origin is recorded, so with both accepted, crash is never
            // connected.
            assertEquals(List.of(accepts[0]), used);
            assertEquals(List.of(handler), proxy.breadcrumbSource.handlers);
            assertSame(proxy.breadcrumbSource, listener[0].breadcrumbReceiver);
            assertSame(proxy.eventLogger, listener[0].originEventReceiver);
            assertSame(connection, proxy.eventLogger.logger.connection);
        }
    }

    @Test
    public void executeRunsStoreTaskAndLoadsOnlyThatDestinationsEvents() {
        // The startup handler's execute returns whatever its store task returns.
        assertEquals("stored", new HomeStartupHandler((StoreTask) () -> "stored").execute());
        EventDatabase db = new EventDatabase(RuntimeEnvironment.getApplication());
        // Rows are destination then payload, and only the two cct rows should load, in insertion
        // order.
        for (String[] event : new String[][]{{"cct", "a"}, {"fll", "b"}, {"cct", "c"}}) {
            db.getWritableDatabase().execSQL("INSERT INTO events VALUES (?, ?)", event);
        }
        assertEquals(List.of("a", "c"),
                new PhotoGalleryResultHandler(new EventUploader(db), new Destination("cct")).execute());
    }

    @Test
    public void processCursorAddsEveryRowsCountUnderItsReason() {
        EventDatabase db = new EventDatabase(RuntimeEnvironment.getApplication());
        // Counts for one source add up across calls and within one cursor. Source a gets 2 + 4
        // under MAX_RETRIES_REACHED from the home handler and 5 + 1 under MESSAGE_TOO_OLD from the
        // gallery handler.
        new HomeResultHandler(db).processCursor(rows(2, "a", 3, "b"));
        new HomeResultHandler(db).processCursor(rows(4, "a"));
        new GalleryResultHandler(db).processCursor(rows(5, "a", 1, "a"));
        StringBuilder stored = new StringBuilder();
        try (Cursor c = db.getReadableDatabase().rawQuery(
                "SELECT source, reason, count FROM dropped ORDER BY source, reason", null)) {
            while (c.moveToNext()) stored.append(c.getString(0) + " " + c.getString(1) + " " + c.getInt(2) + ";");
        }
        assertEquals("a MAX_RETRIES_REACHED 6;a MESSAGE_TOO_OLD 6;b MAX_RETRIES_REACHED 3;", stored.toString());
    }

    /**
     * Takes count, source pairs; an odd number of cells fails on the missing source.
     */
    private static Cursor rows(Object... cells) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"count", "source"});
        for (int i = 0; i < cells.length; i += 2) cursor.addRow(new Object[]{cells[i], cells[i + 1]});
        return cursor;
    }

    @Test
    public void onAvailablePublishesNativeComponent() {
        NativeComponentProxy proxy = new NativeComponentProxy();
        NativeComponent component = new NativeComponent() {};
        new ResultLaunchHandler(proxy).onAvailable(() -> component);
        assertSame(component, proxy.componentRef.get());
    }

    @Test
    public void runnableRunsAtBackgroundPriorityAndNoOpListenerIgnoresEvents() {
        int[] seen = {0};
        // The lambda records the priority of the thread it runs on, which run is expected to have
        // set to background.
        new ThreadPriorityRunnable(() -> seen[0] = Process.getThreadPriority(Process.myTid())).run();
        assertEquals(Process.THREAD_PRIORITY_BACKGROUND, seen[0]);
        // Passes as long as the no-op listener does not throw.
        NoOpEventListener.instance.onEvent(new Event());
    }
}
