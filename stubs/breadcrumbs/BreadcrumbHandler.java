// Stands in for Crashlytics' BreadcrumbHandler (a receiver of breadcrumbs).
package breadcrumbs;

public interface BreadcrumbHandler {
}
