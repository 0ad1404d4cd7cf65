// Stands in for Crashlytics' native component (CrashlyticsNativeComponent).
package nativecrash;

public interface NativeComponent {
}
