// Stands in for Crashlytics' native component deferred proxy, which publishes the component once available.
package nativecrash;

import java.util.concurrent.atomic.AtomicReference;

public final class NativeComponentProxy {
    public final AtomicReference<NativeComponent> componentRef = new AtomicReference<>();
}
