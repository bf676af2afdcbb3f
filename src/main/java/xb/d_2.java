/*
 * Accessor interface with one method that returns the EventRepositories registry.
 */
package xb;

/** Entry point of the application component that gives the event log interceptors' registry. */
public interface d_2 {
    app.eventlog.receiver.EventRepositories eventLogInterceptorRegistry();
}
