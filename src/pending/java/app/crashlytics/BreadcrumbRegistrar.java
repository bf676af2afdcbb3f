package app.crashlytics;

/** An interface to register a breadcrumb handler with a breadcrumb source. */
public interface BreadcrumbRegistrar {
  /**
   * Implementations decide whether the handler is ever called; registering may do nothing.
   */
  void registerHandler(BreadcrumbHandler handler);
}
